package com.fenriren.zyon;

/**
 * Has no members; only its G2.e_2 annotation carries meaning.
 */
@G2.e_2
public class GlideModuleMarker { }
