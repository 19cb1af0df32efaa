/*
 * Relays Spinner item selections to a data-binding InverseBindingListener so a two-way bound value
 * can be read back. Each selection is first compared with the spinner's tag, and a cleared
 * selection does nothing.
 */
package app.ui.spinner;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.databinding.InverseBindingListener;

import kotlin.jvm.internal.Intrinsics;

public final class SpinnerListener implements AdapterView.OnItemSelectedListener {
    public final InverseBindingListener callback;
    public final Spinner spinner;

    public SpinnerListener(Spinner spinner, InverseBindingListener callback) {
        this.spinner = spinner;
        this.callback = callback;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Only notify when the selection differs from the position stored in the tag
        if (!Intrinsics.areEqual(this.spinner.getTag(), position)) {
            // Reached when the tag is null, not an Integer, or a different Integer. areEqual
            // compares the tag with the boxed position, so tag 2 with position 3 notifies, while
            // tag 3 with position 3 does not.
            this.callback.onChange();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
    }
}
