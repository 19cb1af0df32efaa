/*
 * Holds the item position given at construction and passes it, together with the clicked view, to
 * the item-click callback, so each instance serves one list position.
 */
package app.ui.click;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final ClickCallback callback;
    public final int position;

    public interface ClickCallback {
        void onItemClick(int i, View view);
    }

    public ClickListener(ClickCallback clickCallback, int i) {
        this.callback = clickCallback;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.callback.onItemClick(this.position, view);
    }
}
