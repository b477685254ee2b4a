package com.fenriren.zyon;

import androidx.databinding.BindingBuildInfo;

/**
 * Has no members; only its BindingBuildInfo annotation carries meaning.
 */
@BindingBuildInfo
public class GlideModuleMarker { }
