/*
 * Binds one Wi-Fi list row to a WifiItemViewModel and forwards row clicks to the model's listener.
 * setVm stores the model and sets dirty bit 0x1; invalidateAll sets 0x2. On a pass with either
 * bit, executeBindings reads vm.wifi and sets the SSID and type text, the lock or open-lock icon,
 * the hidden marker and the selection marker. Only the 0x2 bit attaches the click and long-click
 * listeners to the root, which happens on the first pass after construction. The click callback
 * reads mVm at click time, so it follows the latest setVm.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.wifi.model.WiFi;
import app.wifi.model.WiFiType;
import app.ui.click.ClickListener;
import app.ui.click.LongClickListener;
import app.upgrade.wifilist.WifiItemViewModel;

import com.me.bui.wifieasy.R;

/**
 * ClickListener and LongClickListener are built with this object as host, with ids 1 and 2.
 */
public class WifiItemBinding extends WifiItemBaseBinding implements ClickListener.ClickCallback, LongClickListener.LongClickHost {

    public final View.OnClickListener mCallback1;
    public final View.OnLongClickListener mCallback2;
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mboundView0;

    public WifiItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id map, all six views are found by their binding tags: slot 0 root, 1 name, 2
        // type, 3 selected, 4 opened, 5 spinner icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private WifiItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4], (ImageView) bindings[3], (ImageView) bindings[5], (TextView) bindings[1], (TextView) bindings[2]
        );
        this.imgOpened.setTag(null);
        this.imgSelected.setTag(null);
        this.imgSpinner.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvType.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Listeners are created before invalidateAll so the first executeBindings pass can attach
        // them to the root.
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new LongClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // setVm sets only 0x1, so this bit is the one that leads executeBindings to reattach
            // the root listeners.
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
        // Id 2 is the only accepted variable; the cast throws ClassCastException on a wrong type.
        if (2 == variableId) {
            setVm((WifiItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable WifiItemViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // Set under the lock because executeBindings reads and clears the flags under the same
            // lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copy then zero the flags, so a setVm made during this pass leaves a bit for the next
        // one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WifiItemViewModel vm = mVm;
        // Starts at 1 so a missing key keeps it 1 even when the network type is secured.
        int vmIsKeyMissingOrOpen = 1;
        String vmWifiTypeType = null;
        int imgSelectedVisibility = 0;
        boolean vmIsKeyMissing;
        String vmWifiSsid;
        int vmWifiTypeTypeOpen;
        int vmIsHiddenViewVISIBLEViewINVISIBLE;
        Drawable vmWifiTypeTypeOpenVmWifiTypeTypeOpenLockOpenVmWifiTypeTypeOpenLock;
        // 0x3 is true after setVm (0x1) or invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            WiFi vmWifi = null;
            WiFiType vmWifiType;
            boolean vmWifiIsHidden;

            if (vm != null) {
                // read vm.wifi
                vmWifi = vm.wifi;
            }
            if (vmWifi != null) {
                // read vm.wifi.isKeyMissing
                vmIsKeyMissing = vmWifi.isKeyMissing();
                // read vm.wifi.ssid
                vmWifiSsid = vmWifi.ssid;
                // read vm.wifi.type
                vmWifiType = vmWifi.type;
                // read vm.wifi.isHidden
                vmWifiIsHidden = vmWifi.isHidden;
            } else {
                // Null wifi gives empty text, no hidden marker and, since the type is not OPEN,
                // the lock icon.
                vmWifiType = null;
                vmWifiSsid = null;
                vmWifiIsHidden = false;
                vmIsKeyMissing = false;
            }
            // The bits 0x4 to 0x200 set in these checks record which branch applied; later steps
            // test only 0x2 and 0x3.
            if ((dirtyFlags & 0x3L) != 0) {
                if (vmIsKeyMissing) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (vmWifiIsHidden) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }


            // A null type leaves the type text null, so tvType gets null text.
            if (vmWifiType != null) {
                // read vm.wifi.type.type
                vmWifiTypeType = vmWifiType.getType();
            }


            // read (vm.wifi.type)==(WiFiType.OPEN)

            vmWifiTypeTypeOpen = ((vmWifiType) == (WiFiType.OPEN)) ? 1 : 0;


            // read vm.wifi.isHidden ? View.VISIBLE : View.INVISIBLE
            vmIsHiddenViewVISIBLEViewINVISIBLE = ((vmWifiIsHidden) ? (View.VISIBLE) : (View.INVISIBLE));
            if ((dirtyFlags & 0x3L) != 0) {
                if (vmWifiTypeTypeOpen != 0) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }


            // read (vm.wifi.type)==(WiFiType.OPEN) ? ic_lock_open : ic_lock
            vmWifiTypeTypeOpenVmWifiTypeTypeOpenLockOpenVmWifiTypeTypeOpenLock = AppCompatResources.getDrawable(imgSpinner.getContext(), vmWifiTypeTypeOpen != 0 ? R.drawable.ic_lock_open : R.drawable.ic_lock);
        } else {
            // Only reached when neither 0x1 nor 0x2 is set; the setters below use the same mask,
            // so these defaults never reach the views.
            vmWifiTypeTypeOpenVmWifiTypeTypeOpenLockOpenVmWifiTypeTypeOpenLock = null;
            vmWifiSsid = null;
            vmIsHiddenViewVISIBLEViewINVISIBLE = 0;
            vmWifiTypeTypeOpen = 0;
            vmIsKeyMissing = false;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // imgSelected is hidden when the key is missing or the network is open
            if (!vmIsKeyMissing) {
                // Examples: key present and type OPEN gives 1, INVISIBLE; key present and secured
                // gives 0, VISIBLE; key missing keeps 1, INVISIBLE.
                vmIsKeyMissingOrOpen = vmWifiTypeTypeOpen;
            }
            if (vmIsKeyMissingOrOpen != 0) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
            imgSelectedVisibility = vmIsKeyMissingOrOpen != 0 ? View.INVISIBLE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: isHidden true shows the opened icon; false or null wifi makes it INVISIBLE,
            // so it still takes layout space.
            this.imgOpened.setVisibility(vmIsHiddenViewVISIBLEViewINVISIBLE);
            this.imgSelected.setVisibility(imgSelectedVisibility);
            this.imgSpinner.setImageDrawable(vmWifiTypeTypeOpenVmWifiTypeTypeOpenLockOpenVmWifiTypeTypeOpenLock);
            TextViewBindingAdapter.setText(this.tvName, vmWifiSsid);
            TextViewBindingAdapter.setText(this.tvType, vmWifiTypeType);
        }
        // Only the 0x2 bit attaches listeners, so a plain setVm does not reattach them.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback1);
            this.mboundView0.setOnLongClickListener(this.mCallback2);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        WifiItemViewModel vm = mVm;
        // Reads the field at click time, so a click before setVm or after setVm(null) does
        // nothing.
        boolean vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            vm.listener.onItemClick(vm.wifi);
        }
    }
}
