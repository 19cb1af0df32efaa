package app.ui.spinner;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import d.k.f_2;

import i.n.b.d_2;

/**
 * Forwards a selection only when it differs from the spinner's tag, so re-selecting the tagged
 * position stays silent.
 */
public final class SpinnerListener implements AdapterView.OnItemSelectedListener {
    public final f_2 callback;
    public final Spinner spinner;

    public SpinnerListener(Spinner spinner, f_2 callback) {
        this.spinner = spinner;
        this.callback = callback;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        d_2.e(parent, "parent");
        d_2.e(view, "view");
        // Only notify when the selection differs from the position stored in the tag
        if (!d_2.a(this.spinner.getTag(), position)) {
            this.callback.a();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Losing the selection is not forwarded to the callback.
        d_2.e(parent, "parent");
    }
}
