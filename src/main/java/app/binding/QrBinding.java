/*
 * Binds the QR screen layout and keeps its title text in step with the view model. setVariable
 * stores the model and sets the 0x1 dirty bit; invalidateAll sets 0x2. Either bit makes
 * executeBindings read vm.wifi.ssid, format it into the scan_qr_code string and set it on tvTitle.
 * Flags are read and cleared under the object's lock, so a change that arrives during a pass marks
 * a new pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.wifi.model.WiFi;
import app.ui.save.image.SaveImageViewModel;

import com.me.bui.wifieasy.R;

public class QrBinding extends QrBaseBinding {
    // Maps each view id to its index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 to 6 are found by id; slots 0 (root frame) and 1 (title) are not in this map.
        sViewsWithIds.put(R.id.cl_main, 2);
        sViewsWithIds.put(R.id.img_qr_icon, 3);
        sViewsWithIds.put(R.id.tv_qr_title, 4);
        sViewsWithIds.put(R.id.img_qr, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
    }

    public long mDirtyFlags = -1L;

    public QrBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size, covering slots 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private QrBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows QrBaseBinding's constructor: slot 2 layout, 0 frame, 5 QR image,
        // 3 icon, 6 progress bar, 1 title, 4 QR title.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[2], (FrameLayout) bindings[0], (AppCompatImageView) bindings[5], (ImageView) bindings[3], (ProgressBar) bindings[6], (TextView) bindings[1], (TextView) bindings[4]
        );
        // Only these two views are bound here, so only their layout tags are cleared.
        this.frameLayout.setTag(null);
        this.tvTitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind; executeBindings tests 0x3, so this bit alone is enough to
            // recompute the title.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 5 is the only accepted variable; the 0x1 bit, the property notice and requestRebind
        // together schedule the title update.
        if (5 == variableId) {
            this.mVm = (SaveImageViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying then zeroing under the lock means a setVariable call made while this pass runs
        // leaves a bit for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SaveImageViewModel vm = mVm;
        String stringValueVmWifiSsid = null;
        // Example: vm null or vm.wifi null gives vmWifiSsid null, which is still passed as the
        // format argument.
        if ((dirtyFlags & 0x3L) != 0) {

                String vmWifiSsid = null;
                WiFi vmWifi = vm != null ? vm.wifi : null;
                if (vmWifi != null) {
                    // read vm.wifi.ssid
                    vmWifiSsid = vmWifi.ssid;
                }


                // read tvTitle.getResources().getString(R.string.scan_qr_code, vm.wifi.ssid)
                stringValueVmWifiSsid = tvTitle.getResources().getString(R.string.scan_qr_code, vmWifiSsid);
        }
        // Uses the same mask as the block above, so the title is written exactly when it was
        // computed.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, stringValueVmWifiSsid);
        }
    }
}
