/*
 * Base for the feedback binding: it keeps the submit and cancel buttons and a public
 * NoticeViewModel, and drops the rating bar and text view handed to its constructor.
 */
package app.binding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import app.upgrade.notice.NoticeViewModel;

public abstract class FeedbackBindingBase extends ViewDataBinding {
    public final MaterialButton submitButton;
    public final MaterialButton cancelButton;

    /**
     * Set by FeedbackBinding.setVariable(); while it is null, clicks do nothing.
     */
    public NoticeViewModel viewModel;

    public FeedbackBindingBase(Object bindingComponent, View root, int localFieldCount, MaterialButton submitButton, MaterialButton cancelButton, RatingBar rbFeedback, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
    }
}
