/*
 * Binds the onboarding layout to a WelcomeViewModel. It wires the two buttons to click callbacks
 * that reach the view model's navigator, and it feeds imagesLiveData's array into the ViewPager's
 * adapter. Pending work is tracked in mDirtyFlags: 0x1 means the LiveData changed, 0x2 means a
 * view model was set, and 0x4 means a full invalidation. setVariable, the LiveData observer and
 * invalidateAll only set bits and request a rebind. executeBindings then consumes the bits.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import com.me.bui.wifieasy.BR
import com.me.bui.wifieasy.R
import app.ui.base.Callback
import app.ui.click.ClickListener
import app.ui.pager.WelcomeCallback
import app.ui.pager.WelcomeViewModel

/**
 * Index 4 of os is the dots container, which is located by its id through sViewsWithIds; unlike
 * the other views, init leaves its tag alone.
 */
class WelcomeBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    os: Array<Any?>
) :
    OnboardingBindingBase(
        bindingComponent, root, 1,
        os.get(2) as MaterialButton, os.get(3) as MaterialButton,
        os.get(4) as LinearLayout, os.get(1) as ViewPager
    ),
    ClickListener.ClickCallback {
    private val mboundView0: ConstraintLayout
    private val mCallback3: ClickListener
    private val mCallback4: ClickListener
    private var mDirtyFlags: Long = -1L

    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 5, null, sViewsWithIds)
            ) {
    }

    init {
        nextButton.setTag(null)
        skipButton.setTag(null)
        mboundView0 = os.get(0) as ConstraintLayout
        mboundView0.setTag(null)
        viewPager.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // The ids given to ClickListener are what onItemClick receives: executeBindings attaches
        // id 2 to the skip button and id 1 to the next button.
        mCallback3 = ClickListener(this, 2)
        mCallback4 = ClickListener(this, 1)
        invalidateAll()
    }

    protected override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelLiveData(
                    `object` as MutableLiveData<Array<Int>>,
                    fieldId
                )
            }
        }
        return false
    }

    private fun onChangeViewModelLiveData(
        viewModelLiveData: MutableLiveData<Array<Int>>?,
        fieldId: Int
    ): Boolean {
        // Any field id other than BR._all is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Position 1 (the next button) asks the navigator to advance, and position 2 (the skip button)
     * asks it to finish. If the view model, or the navigator it returns, is null, the click does
     * nothing.
     */
    override fun onItemClick(position: Int, view: View) {
        if (position == 1) {
            val viewModel = this.viewModel
            if (viewModel != null) {
                val nav: WelcomeCallback? = viewModel.getNavigator().get()
                if (nav != null) {
                    nav.showNextButton()
                }
            }
        } else if (position == 2) {
            val viewModel = this.viewModel
            if (viewModel != null) {
                val nav: WelcomeCallback? = viewModel.getNavigator().get()
                if (nav != null) {
                    nav.showStartButton()
                }
            }
        }
    }

    protected override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var pagedListObservableLiveDataGetValue: Array<Int>? = null
        val viewModel = this.viewModel
        // Any of the bits 0x1, 0x2 or 0x4 makes the array be read again from the current view
        // model.
        val dirtyFlagsVmImagesLiveData = dirtyFlags and (0x7L shl 0)
        if (dirtyFlagsVmImagesLiveData != 0L) {
            val viewModelLiveData =
                if (viewModel != null) viewModel.imagesLiveData else null
            // Observes the LiveData as field 0, so a later value reaches onFieldChange and sets
            // 0x1; null drops the observation when there is no view model.
            updateLiveDataRegistration(0, viewModelLiveData)
            if (viewModelLiveData != null) {
                pagedListObservableLiveDataGetValue = viewModelLiveData.value
            }
        }
        // Listeners are attached only on a full invalidation, such as the first bind after init. A
        // view-model swap (0x2) keeps the existing listeners, which read this.viewModel at click
        // time.
        if ((dirtyFlags and 0x4L) != 0L) {
            nextButton.setOnClickListener(mCallback4)
            skipButton.setOnClickListener(mCallback3)
        }
        if (dirtyFlagsVmImagesLiveData != 0L) {
            // The array, possibly null, reaches the adapter only if the adapter implements
            // Callback.
            if (viewPager.getAdapter() is Callback<*>) {
                val callback: Callback<Array<Int>?> =
                    viewPager.getAdapter() as Callback<Array<Int>?>
                callback.onResult(pagedListObservableLiveDataGetValue)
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
            // 11 is the id WelcomeActivity returns from getBindingVariable.
            11 -> {
                viewModel = variable as WelcomeViewModel?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                notifyPropertyChanged(11)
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
            sViewsWithIds.put(R.id.layoutDots, 4)
        }
    }
}
