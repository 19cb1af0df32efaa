/*
 * Binds the about screen layout: it maps its views, holds one VersionViewModel, and on each
 * binding pass writes the model's version into the version text through a formatted string
 * resource. setVariable() or invalidateAll() set bits in dirtyFlags and request a rebind.
 * executeBindings() later takes and clears those bits under the same lock and updates the view.
 * Bit 1 means the model changed and bit 2 means everything must be redrawn.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.me.bui.wifieasy.R;
import app.upgrade.version.VersionViewModel;

public class AboutBinding extends AboutBindingBase {
    /**
     * Maps layout view ids to slots in the array that mapBindings() fills. Slot 0 is the root
     * frame and slot 1 the version text; neither has an entry here. Slots 2 to 5 are the ids
     * listed below.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Pending-work bits, guarded by this; any non-zero value means a binding pass is still due.
     */
    public long dirtyFlags = -1;
    public final FrameLayout rootFrame;

    static {
        viewIdMap.put(R.id.linearLayout, 2);
        viewIdMap.put(R.id.imgApp, 3);
        viewIdMap.put(R.id.txtTitle, 4);
        viewIdMap.put(R.id.txtContent, 5);
    }

    public AboutBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 6 slots, the highest slot index 5 plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private AboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ConstraintLayout) bindings[2], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[1]);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.versionText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 2 makes the first executeBindings() fill the version text even if no model is
            // ever set; the text is then formatted with a null version.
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
            // True from construction, setVariable() or invalidateAll() until the next
            // executeBindings() clears the flags.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean isVariableSet = true;
        // Only id 1 is accepted. It stores aboutInfo and sets flag 1; executeBindings() then rebuilds the
        // version text.
        if (1 == variableId) {
            this.aboutInfo = (VersionViewModel) variable;
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(1);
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
        String versionTextViewText = null;
        // Copying and zeroing the flags in one locked step means a setVariable() that runs during
        // this pass sets its bit again afterwards and gets its own pass, instead of being lost.
        synchronized(this) {
            dirtyFlagsCopy = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        VersionViewModel aboutInfoViewModel = this.aboutInfo;

        // Mask 3 covers both bits, a new model (1) or a full invalidation (2). Example: after
        // construction the flags are 2, and 2 & 3 = 2, so the text is built.
        if ((dirtyFlagsCopy & 3L) != 0) {

            String aboutInfoViewModelVersion = null;
            // A null model leaves the version null, and the string is still formatted with it.
            if (aboutInfoViewModel != null) aboutInfoViewModelVersion = aboutInfoViewModel.version;
            versionTextViewText = this.versionText.getResources().getString(R.string.about_version, aboutInfoViewModelVersion);
        }
        if ((dirtyFlagsCopy & 3L) != 0) {

            TextViewBindingAdapter.setText(this.versionText, versionTextViewText);
        }
    }
}
