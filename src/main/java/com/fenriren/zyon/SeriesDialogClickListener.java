/*
 * A dialog click listener that passes the dialog and the clicked button index, unchanged, to
 * SeriesVideoPlayerActivity.onCancelDialogClicked.
 */
package com.fenriren.zyon;

import android.content.DialogInterface;

public final class SeriesDialogClickListener implements DialogInterface.OnClickListener {

    public SeriesDialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SeriesVideoPlayerActivity.onCancelDialogClicked(dialog, which);
    }

    public SeriesDialogClickListener(int i) {
    }
}
