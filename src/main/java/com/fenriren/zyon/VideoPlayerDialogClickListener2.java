/*
 * Dialog button listener with no state that passes the dialog and the which code unchanged to
 * VideoPlayerActivity.subtitleDialogCancel.
 */
package com.fenriren.zyon;

import android.content.DialogInterface;

public final class VideoPlayerDialogClickListener2 implements DialogInterface.OnClickListener {
    public VideoPlayerDialogClickListener2() {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        VideoPlayerActivity.subtitleDialogCancel(dialog, which);
    }

    public VideoPlayerDialogClickListener2(int ignored) {}
}
