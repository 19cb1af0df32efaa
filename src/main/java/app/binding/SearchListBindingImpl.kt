/*
 * Binds a search-list layout to a WifiListViewModel and pushes the view model's wifiList value
 * into the RecyclerView's adapter. Pending work lives in the mDirtyFlags bitmask: 0x1 means the
 * observed LiveData changed, 0x2 means a new view model was set, and 0x4 means a full
 * invalidation. setVariable, the LiveData observer and invalidateAll only set bits and request a
 * rebind. executeBindings later reads and clears the bits and does the actual work.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.me.bui.wifieasy.BR
import com.me.bui.wifieasy.R
import app.ui.base.Callback
import app.upgrade.wifilist.WifiListViewModel
import app.wifi.model.WiFi

class SearchListBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    os: Array<Any?>
) : SearchListBinding(
    bindingComponent, root, 1,
    os.get(1) as RecyclerView,
    os.get(2) as SearchView
) {
    private val mboundView0: FrameLayout
    /**
     * Starts as -1 with every bit set, but init calls invalidateAll, which narrows it to 0x4
     * before the first bind.
     */
    private var mDirtyFlags: Long = -1

    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 3, null, sViewsWithIds)
            )

    init {
        mboundView0 = os.get(0) as FrameLayout
        mboundView0.setTag(null)
        recyclerView.setTag(null)
        // Lets this binding be looked up later from its root view.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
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

    /**
     * Only id 12 is accepted; any other id returns false so the caller knows this layout has no
     * such variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            12 -> {
                mViewModel = variable as WifiListViewModel?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                notifyPropertyChanged(12)
                requestRebind()
            }
            else -> {
                return false
            }
        }
        return true
    }

    protected override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelWifiList(
                    `object` as LiveData<List<WiFi>>,
                    fieldId
                )
            }
        }
        return false
    }

    private fun onChangeViewModelWifiList(
        viewModelWifiList: LiveData<List<WiFi>>?,
        fieldId: Int
    ): Boolean {
        // Only BR._all counts as a change; a more specific field id returns false and triggers no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    protected override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Flags are copied and cleared under the lock, so a change that arrives while binding runs
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var pagedListObservableLiveDataGetValue: List<WiFi>? = null
        val viewModel = mViewModel
        // Any of the three bits re-reads the list. For example, after setVariable alone dirtyFlags
        // is 0x2, and 0x2 and 0x7 is nonzero.
        val dirtyFlagsVmWifiList = dirtyFlags and (0x7L shl 0)
        if (dirtyFlagsVmWifiList != 0L) {
            val viewModelWifiList =
                if (viewModel != null) viewModel.wifiList else null
            // Observes the current LiveData as field 0, the id onFieldChange handles, so its later
            // values set 0x1. Passing null when there is no view model leaves nothing observed.
            updateLiveDataRegistration(0, viewModelWifiList)
            if (viewModelWifiList != null) {
                pagedListObservableLiveDataGetValue = viewModelWifiList.value
            }
        }
        if (dirtyFlagsVmWifiList != 0L) {
            // The list, which may be null, reaches the adapter only if the adapter implements
            // Callback; otherwise this pass delivers nothing.
            if (recyclerView.getAdapter() is Callback<*>) {
                val callback: Callback<List<WiFi>?> =
                    recyclerView.getAdapter() as Callback<List<WiFi>?>
                callback.onResult(pagedListObservableLiveDataGetValue)
            }
        }
    }

    companion object {
        private val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.searchView, 2)
        }
    }
}
