/*
 * Dialog button listener that holds no state and passes the dialog and the pressed button's which
 * code unchanged to SeriesVideoPlayerActivity.onDismissDialogClicked.
 */
package com.fenriren.zyon;

import android.content.DialogInterface;

public final class SeriesVideoPlayerDialogClickListener implements DialogInterface.OnClickListener {
    public SeriesVideoPlayerDialogClickListener() {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SeriesVideoPlayerActivity.onDismissDialogClicked(dialog, which);
    }

    public SeriesVideoPlayerDialogClickListener(int ignored) {}
}
