/*
 * Dialog click callback that passes the clicked dialog and the button or item index unchanged to
 * VideoPlayerActivity.audioDialogCancel; it keeps no state.
 */
package com.fenriren.zyon;

import android.content.DialogInterface;

public final class VideoPlayerDialogClickListener implements DialogInterface.OnClickListener {

        public VideoPlayerDialogClickListener() {}

        @Override
        public final void onClick(DialogInterface d, int w) {
            VideoPlayerActivity.audioDialogCancel(d, w);
        }

        public VideoPlayerDialogClickListener(int mode) {}
}
