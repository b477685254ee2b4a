/*
 * Forwards each click to the static LiveActivity.filterSports, passing the clicked view along;
 * both constructors do nothing.
 */
package com.fenriren.zyon;

import android.view.View;

public final class LiveActivityClickListener implements View.OnClickListener {
    public LiveActivityClickListener() {}

    @Override
    public final void onClick(View view) {
        LiveActivity.filterSports(view);
    }

    public LiveActivityClickListener(int ignored) {}
}
