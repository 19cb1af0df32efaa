/*
 * Binds a feedback card with two buttons and a rating bar, and sends clicks on either button to a
 * NoticeListener taken from the notice view model's navigator. Each button gets a ClickListener
 * holding a flag and this binding as callback, so clicks come back through onItemClick().
 * setVariable() stores the NoticeViewModel that clicks read, and the click listeners are attached
 * on the binding pass after construction or invalidateAll(). The rating bar goes to the base,
 * which does not keep it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.me.bui.wifieasy.R;
import app.ui.click.ClickListener;
import app.ui.base.BaseViewModel;
import app.upgrade.notice.NoticeListener;
import app.upgrade.notice.NoticeViewModel;

public class FeedbackBinding extends FeedbackBindingBase implements ClickListener.ClickCallback {
    /**
     * Id entries fill slots 3 (title text) and 4 (rating bar); slot 0 is the card and slots 1 and
     * 2 are the submit and cancel buttons.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Non-zero bits mean a binding pass is due; bit 2 attaches the listeners and bit 1 records a
     * new view model.
     */
    public long dirtyFlags = -1;
    public final CardView cardView;
    public final View.OnClickListener submitClickListener;
    public final View.OnClickListener cancelClickListener;

    static {
        viewIdMap.put(R.id.textView, 3);
        viewIdMap.put(R.id.rb_feeback, 4);
    }

    @Override
    public final void onItemClick(int itemClickFlag, View view) {
        // Both flags end in the same onNotice call, so the listener cannot tell the buttons
        // apart. A missing view model or an empty listener reference makes the click do nothing,
        // and other flags are ignored.
        switch (itemClickFlag) {
            case 1: {
                BaseViewModel viewModel = this.viewModel;
                boolean isViewModelNotNull = viewModel != null;
                if (isViewModelNotNull) {
                    // The cast throws if the navigator holds something other than a
                    // NoticeListener.
                    NoticeListener listener = (NoticeListener) viewModel.getNavigator().get();
                    if (listener != null) {
                        listener.onNotice();
                    }
                }
                break;
            }
            case 2: {
                BaseViewModel viewModel = this.viewModel;
                boolean isViewModelNotNull = viewModel != null;
                if (isViewModelNotNull) {
                    NoticeListener listener = (NoticeListener) viewModel.getNavigator().get();
                    if (listener != null) {
                        listener.onNotice();
                    }
                }
                break;
            }
        }
    }

    public FeedbackBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots cover indices 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private FeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (MaterialButton) bindings[2], (RatingBar) bindings[4], (TextView) bindings[3]);
        this.submitButton.setTag(null);
        this.cancelButton.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // submitClickListener carries flag 2 and cancelClickListener carries flag 1;
        // executeBindings() decides which button gets which.
        this.submitClickListener = new ClickListener(this, 2);
        this.cancelClickListener = new ClickListener(this, 1);
        synchronized(this) {
            // Bit 2 makes the first pass attach the click listeners.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean isVariableSet = true;
        // Only id 6 is accepted, and the value must be a NoticeViewModel or null; any other id
        // returns false and changes nothing. The bit 1 it sets does not reach the listener branch
        // in executeBindings(), since clicks read viewModel directly.
        if (6 == variableId) {
            this.viewModel = (NoticeViewModel) variable;
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(6);
            this.requestRebind();
        } else {
            isVariableSet = false;
        }
        return isVariableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsCopy = 0;
        synchronized(this) {
            // Reading and clearing happen in one locked step, so bits set during the pass survive
            // for the next one.
            dirtyFlagsCopy = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Listeners are attached only under flag 2, which only the constructor sets. Submit gets
        // the flag-1 listener and cancel the flag-2 one. Both flags call onNotice.
        if ((dirtyFlagsCopy & 2L) != 0L) {
            this.submitButton.setOnClickListener(this.cancelClickListener);
            this.cancelButton.setOnClickListener(this.submitClickListener);
        }
    }
}
