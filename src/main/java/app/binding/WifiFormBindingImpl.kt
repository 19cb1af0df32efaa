/*
 * Two-way binds a Wi-Fi form (name, password, hidden checkbox, type spinner and save button) to a
 * WifiDialogViewModel. In executeBindings, values flow from the view model's wifi object and
 * typeList into the views. User edits flow back through four InverseBindingListener objects that
 * write into wifi or typeLiveData. Only typeLiveData is observed, as field 0, so changes to wifi's
 * properties reach the views only when a new view model is set or everything is invalidated.
 * mDirtyFlags uses 0x1 for typeLiveData, 0x2 for a new view model and 0x4 for a full invalidation.
 * The save button's click goes through onItemClick to the navigator.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatSpinner
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.me.bui.wifieasy.BR
import com.me.bui.wifieasy.R
import app.ui.click.ClickListener
import app.ui.spinner.SpinnerListener
import app.ui.share.dialog.WifiDialogCallback
import app.ui.share.dialog.WifiDialogViewModel
import app.wifi.model.WiFi

/**
 * Indices 6, 7 and 8 of os are the views that sViewsWithIds locates by id; the rest also come from
 * mapBindings.
 */
class WifiFormBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    os: Array<Any?>
) : SettingsBindingBase(
    bindingComponent, root, 1, os.get(5) as MaterialButton, os.get(4) as AppCompatCheckBox,
    os.get(6) as ConstraintLayout, os.get(2) as TextInputEditText, os.get(1) as TextInputEditText,
    os.get(3) as AppCompatSpinner, os.get(8) as TextInputLayout, os.get(7) as TextInputLayout
), ClickListener.ClickCallback {
    private val mboundView0: CardView

    private val mCallback5: ClickListener
    /**
     * Each of these listeners is built once in init and attached on the first full bind. Each one
     * copies a view's current state back into the view model.
     */
    private val hiddenCheckBoxCheckedAttrChanged: InverseBindingListener
    private val passwordInputTextAttrChanged: InverseBindingListener
    private val nameInputTextAttrChanged: InverseBindingListener
    private val mtypeSelectedValueAttrChanged: InverseBindingListener
    private var mDirtyFlags: Long = -1L

    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 9, null, sViewsWithIds)
            ) {
    }

    init {
        saveButton.setTag(null)
        hiddenCheckBox.setTag(null)
        passwordInput.setTag(null)
        nameInput.setTag(null)
        mboundView0 = os.get(0) as CardView
        mboundView0.setTag(null)
        spinner.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // Writes the checkbox state into wifi.isHidden; with no view model or no wifi, the change
        // is dropped.
        hiddenCheckBoxCheckedAttrChanged = object : InverseBindingListener {
            override fun onChange() {
                val androidChecked =
                    hiddenCheckBox.isChecked()
                var wifiViewModel: WifiDialogViewModel? = viewModel
                if (wifiViewModel != null) {
                    val wifi: WiFi? = wifiViewModel.wifi
                    if (wifi != null) {
                        wifi.isHidden = androidChecked
                    }
                }
            }
        }
        // Copies the password field's text into wifi.key on every text change, subject to the same
        // null checks.
        passwordInputTextAttrChanged = object : InverseBindingListener {
            override fun onChange() {
                val passwordText: String =
                    TextViewBindingAdapter.getTextString(passwordInput)
                var wifiDialogViewModel: WifiDialogViewModel? = viewModel
                if (wifiDialogViewModel != null) {
                    val wifi: WiFi? = wifiDialogViewModel.wifi
                    if (wifi != null) {
                        wifi.key = passwordText
                    }
                }
            }
        }
        // Follows the same pattern for the name field, writing into wifi.ssid.
        nameInputTextAttrChanged = object : InverseBindingListener {
            override fun onChange() {
                val nameText: String =
                    TextViewBindingAdapter.getTextString(nameInput)
                var wifiDialogViewModel: WifiDialogViewModel? = viewModel
                if (wifiDialogViewModel != null) {
                    val wifi: WiFi? = wifiDialogViewModel.wifi
                    if (wifi != null) {
                        wifi.ssid = nameText
                    }
                }
            }
        }
        // Writes the spinner's selected item into typeLiveData. Because that LiveData is observed,
        // this sets 0x1 and schedules a rebind, which finds the spinner already on that item and
        // leaves it alone.
        mtypeSelectedValueAttrChanged = object : InverseBindingListener {
            override fun onChange() {
                val typeSelectedValue = spinner.getSelectedItem()
                var wifiDialogViewModel: WifiDialogViewModel? = viewModel
                if (wifiDialogViewModel != null) {
                    val typeLiveData = wifiDialogViewModel.typeLiveData
                    if (typeLiveData != null) {
                        typeLiveData.value = typeSelectedValue as String?
                    }
                }
            }
        }
        // Id 1 is the only click id used here, so onItemClick ignores its position.
        mCallback5 = ClickListener(this, 1)
        invalidateAll()
    }

    protected override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelTypeLiveData(
                    `object` as MutableLiveData<String?>,
                    fieldId
                )
            }
        }
        return false
    }

    private fun onChangeViewModelTypeLiveData(
        viewModelTypeLiveData: MutableLiveData<String?>?,
        fieldId: Int
    ): Boolean {
        // Only BR._all counts as a change; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Hands the view model's current wifi, possibly null, to the navigator's showWifi; without a
     * view model nothing happens.
     */
    override fun onItemClick(position: Int, view: View) {
        val viewModel = this.viewModel
        if (viewModel != null) {
            val wifi = viewModel.wifi
            // The callback checks the key and stores the wifi only once it has passed.
            val callback: WifiDialogCallback? = viewModel.getNavigator().get() as WifiDialogCallback?
            callback?.showWifi(wifi)
        }
    }

    protected override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes that arrive during this pass
            // set bits for the next one.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // These defaults (null text, unchecked box, disabled password field) are what the views
        // receive when the view model or its wifi is null.
        var typeLiveDataGetValue: String? = null
        var viewModelGetWifiGetIsHidden = false
        var viewModelTypeList: List<String>? = null
        var viewModelGetWifiGetSsid: String? = null
        var viewModelGetWifiGetKey: String? = null
        var viewModelGetWifiIsSecured = false
        val viewModel = this.viewModel
        // Any dirty bit re-reads typeLiveData's value and renews the field-0 observation on the
        // current view model's LiveData.
        val dirtyFlagsVmTypeLiveData = dirtyFlags and (0x7L shl 0)
        if (dirtyFlagsVmTypeLiveData != 0L) {
            val viewModelTypeLiveData =
                if (viewModel != null) viewModel.typeLiveData else null
            updateLiveDataRegistration(0, viewModelTypeLiveData)
            if (viewModelTypeLiveData != null) {
                typeLiveDataGetValue = viewModelTypeLiveData.value as String?
            }
        }
        // wifi and typeList are read only when the view model changed or everything was
        // invalidated (0x2 or 0x4); a typeLiveData change alone (0x1) skips them.
        if ((dirtyFlags and 0x6L) != 0L) {
            var wifi: WiFi? = null
            if (viewModel != null) {
                viewModelTypeList = viewModel.typeList
                wifi = viewModel.wifi
            }
            if (wifi != null) {
                viewModelGetWifiGetIsHidden = wifi.isHidden
                viewModelGetWifiGetKey = wifi.key
                viewModelGetWifiGetSsid = wifi.ssid
                viewModelGetWifiIsSecured = wifi.isSecured()
            }
        }
        // Listeners are attached only on a full invalidation. Because they look up viewModel when
        // they fire, they keep working after setVariable swaps it.
        if ((dirtyFlags and 0x4L) != 0L) {
            saveButton.setOnClickListener(mCallback5)
            CompoundButtonBindingAdapter.setListeners(
                hiddenCheckBox,
                null,
                hiddenCheckBoxCheckedAttrChanged
            )
            TextViewBindingAdapter.setTextWatcher(
                passwordInput, null,
                null,
                null, passwordInputTextAttrChanged
            )
            TextViewBindingAdapter.setTextWatcher(
                nameInput, null,
                null,
                null, nameInputTextAttrChanged
            )
            spinner.setOnItemSelectedListener(
                SpinnerListener(
                    spinner,
                    mtypeSelectedValueAttrChanged
                )
            )
        }
        if ((dirtyFlags and 0x6L) != 0L) {
            // The checkbox is set only when its state differs, which avoids firing its listener to
            // write the same value back into wifi.
            if (hiddenCheckBox.isChecked() != viewModelGetWifiGetIsHidden) {
                hiddenCheckBox.setChecked(viewModelGetWifiGetIsHidden)
            }
            // The password field is editable only for a secured network. A wifi whose isSecured()
            // is false gets a disabled field, and so does a missing wifi.
            passwordInput.setEnabled(viewModelGetWifiIsSecured)
            TextViewBindingAdapter.setText(
                passwordInput, viewModelGetWifiGetKey
            )
            TextViewBindingAdapter.setText(
                nameInput, viewModelGetWifiGetSsid
            )
            // The adapter is rebuilt from typeList on every 0x2 or 0x4 pass, before the selection
            // step below, so that step looks up positions in the new list.
            if (viewModelTypeList != null) {
                val adapter = ArrayAdapter<String>(
                    spinner.getContext(),
                    android.R.layout.simple_spinner_item,
                    viewModelTypeList
                )
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                spinner.setAdapter(adapter)
            }
        }
        // Moves the spinner to typeLiveData's value only if that item is not already selected;
        // ArrayAdapter.getPosition returns -1 for an item the list does not hold. For example,
        // with list [X, Y], value Y and X currently shown, the positions are 0 and 1, so the
        // spinner moves to 1 without animation.
        if (dirtyFlagsVmTypeLiveData != 0L) {
            if (spinner.getAdapter() != null) {
                val adapter: ArrayAdapter<Any> =
                    spinner.getAdapter() as ArrayAdapter<Any>
                val selectedItemPosition: Int = adapter.getPosition(
                    spinner.getSelectedItem()
                )
                val adapter1: ArrayAdapter<Any> =
                    spinner.getAdapter() as ArrayAdapter<Any>
                val indexOfSelectedItem: Int = adapter1.getPosition(
                    typeLiveDataGetValue
                )
                if (selectedItemPosition != indexOfSelectedItem) {
                    spinner.setSelection(indexOfSelectedItem, false)
                    spinner.setTag(indexOfSelectedItem)
                }
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            // 10 is the only variable id accepted. A view-model swap sets 0x2, which re-reads wifi
            // and rebuilds the spinner adapter on the next pass.
            10 -> {
                viewModel = variable as WifiDialogViewModel?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                notifyPropertyChanged(10)
                requestRebind()
            }
            else -> {
                return false
            }
        }
        return true
    }

    companion object {
        private val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.cl_main, 6)
            sViewsWithIds.put(R.id.til_ssid, 7)
            sViewsWithIds.put(R.id.til_password, 8)
        }
    }
}
