/*
 * Shows a Wi-Fi network's QR code screen and queues the background work that builds the image. The
 * view model is built in onCreate from the factory taken off ShareActivity's component; the
 * fragment registers itself as navigator and observes the view model's work status. The showSaving
 * callback loads the WiFi from the "BUNDLE_WIFI" argument, and onViewCreated reads it to enqueue a
 * clean-up worker followed by a QR code worker.
 */
package app.ui.save.image

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import app.binding.QrBaseBinding
import app.di.AppComponentImpl
import app.ui.base.BaseFragment
import app.wifi.model.WiFi
import com.me.bui.wifieasy.R
import com.me.bui.wifieasy.ui.share.ShareActivity
import com.me.bui.wifieasy.ui.share.qrcode.workers.CleanUpWorker
import com.me.bui.wifieasy.ui.share.qrcode.workers.QRCodeWorker

class QrCodeFragment : BaseFragment<QrBaseBinding, SaveImageViewModel>(),
    SaveImageCallback {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Casts the host to ShareActivity and its component to FeatureComponentImpl, so any other
        // host or component type throws ClassCastException.
        val component = (activity as ShareActivity).component
        viewModelFactory = (component as AppComponentImpl.FeatureComponentImpl).viewModelFactoryProvider.get()
    }

    /**
     * Set only in showSaving, but read in onViewCreated, so showSaving must run first or the
     * lateinit access throws.
     */
    lateinit var wifi: WiFi

    companion object {
        @JvmField
        val TAG = QrCodeFragment::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val viewModel: SaveImageViewModel =
            ViewModelProvider(
                this,
                viewModelFactory
            )[SaveImageViewModel::class.java]
        viewModel.setNavigator(this)
        this.viewModel = viewModel
        super.onCreate(savedInstanceState)
        viewModel.workInfoLiveData.observe(this, SaveImageObserver(this))
    }

    override fun showSaving() {
        // This is a plain cast, so a missing or non-WiFi argument throws here.
        wifi = arguments?.getSerializable("BUNDLE_WIFI") as WiFi
        viewModel.wifi = wifi
    }

    override fun showSaved() {

    }



    override fun getVariableId(): Int {
        return 5
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_qrcode
    }



    override fun onStart() {
        viewModel.release()
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.run {
            val cleanUpRequest = OneTimeWorkRequestBuilder<CleanUpWorker>()
                .setInputData(workDataOf("BUNDLE_WIFI_SSID" to wifi.ssid))
                .build()
            // REPLACE makes this chain replace any unfinished work queued under the same unique
            // name.
            val workContinuation = workManager
                .beginUniqueWork(
                    "UNIQUE_WORK_NAME_WIFI_2_QRCODE",
                    ExistingWorkPolicy.REPLACE, cleanUpRequest
                )
            val qrcodeRequest = OneTimeWorkRequestBuilder<QRCodeWorker>().setInputData(
                workDataOf(
                    "BUNDLE_WIFI_SSID" to wifi.ssid,
                    "BUNDLE_WIFI_KEY" to wifi.key,
                    "BUNDLE_WIFI_TYPE" to wifi.type.type,
                    "BUNDLE_WIFI_HIDDEN" to wifi.isHidden
                )
            )
                .addTag("WORK_TAG_SAVE_QRCODE_IMAGE").build()
            // QRCodeWorker runs only after CleanUpWorker succeeds.
            workContinuation
                .then(listOf(qrcodeRequest))
                .enqueue()
            setToolbarTitle(this@QrCodeFragment.wifi.ssid)
        }
    }
}
