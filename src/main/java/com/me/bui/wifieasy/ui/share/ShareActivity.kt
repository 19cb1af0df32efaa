/*
 * Shows a QR code fragment in the activity's frame container and hands it the extras the activity
 * was started with. onCreate builds a feature component, gets the view model from that component's
 * factory and sets the activity as its navigator before calling super, so the base class finds
 * them ready; it then logs the SSID of any WiFi in the extras, adds the fragment once and sets up
 * the toolbar.
 */
package com.me.bui.wifieasy.ui.share

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import app.binding.FrameLayoutBindingBase
import app.di.AppComponentImpl
import app.provider.Contract
import app.ui.base.BaseActivity
import app.ui.placeholder.PlaceholderViewModel
import app.ui.save.image.QrCodeFragment
import app.wifi.model.WiFi
import com.me.bui.wifieasy.App
import com.me.bui.wifieasy.R

class ShareActivity : BaseActivity<FrameLayoutBindingBase, PlaceholderViewModel>()
{
    companion object {
        @JvmField
        val TAG = ShareActivity::class.java.simpleName
    }

    override fun getBindingVariable(): Int = 7
    override fun getLayoutId(): Int = R.layout.activity_share

    lateinit var component: Contract

    override fun onCreate(savedInstanceState: Bundle?)
    {
        // The view model has to be set up before the base class creates the binding
        component = (application as App).appComponent().createFeatureComponent()
        // The cast throws ClassCastException if the component is some other implementation.
        viewModelFactory = (component as AppComponentImpl.FeatureComponentImpl).viewModelFactoryProvider.get()
        val viewModel = ViewModelProvider(this, viewModelFactory)[PlaceholderViewModel::class.java]
        viewModel.setNavigator(this)
        this.viewModel = viewModel

        super.onCreate(savedInstanceState)

        val bundle = intent.extras
        if (bundle != null)
        {
            val wifi = bundle.getSerializable("BUNDLE_WIFI")
            // The cast to WiFi throws if something of another type is stored under this key.
            if (wifi != null)
                Log.i(TAG, "-----------------------${(wifi as WiFi).ssid}")
        }

        val TAG_qr = QrCodeFragment.TAG
        // After a rotation the fragment manager restores the fragment under this tag, so this
        // check stops a second copy from being stacked on it.
        if (supportFragmentManager.findFragmentByTag(TAG_qr) == null)
        {
            val qrfragment = QrCodeFragment()
            // The same extras bundle is passed on, or null when the intent has none.
            qrfragment.arguments = bundle
            // The four animations apply in order to enter, exit, pop enter and pop exit.
            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
                )
                .add(R.id.frame_container, qrfragment, TAG_qr)
                .commit()
        }
        setupToolbar()
    }
}
