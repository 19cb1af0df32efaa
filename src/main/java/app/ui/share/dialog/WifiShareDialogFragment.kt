/*
 * A dialog that edits a Wi-Fi network, checks its key and opens the share screen for it. The view
 * model is built in onCreate from the factory on MainActivity's component, and the dialog
 * registers itself as navigator. showLoading copies the WiFi from the "BUNDLE_WIFI" argument into
 * the view model and starts observing its type. showWifi validates the key, inserts the network
 * into the repository, dismisses the dialog and starts ShareActivity with the WiFi under that same
 * bundle key.
 */
package app.ui.share.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import app.binding.SettingsBindingBase
import app.di.AppComponentImpl
import app.ui.base.BaseDialogFragment
import app.wifi.model.WiFi
import app.wifi.model.WiFiException
import com.me.bui.wifieasy.R
import com.me.bui.wifieasy.ui.main.MainActivity
import com.me.bui.wifieasy.ui.share.ShareActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * A simple [BaseDialogFragment] subclass.
 */
class WifiShareDialogFragment : BaseDialogFragment<SettingsBindingBase, WifiDialogViewModel>(),
    WifiDialogCallback {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Casts the host to MainActivity, so attaching to any other activity throws
        // ClassCastException.
        val component = (activity as MainActivity).activityComponent
        viewModelFactory = (component as AppComponentImpl.FeatureComponentImpl).viewModelFactoryProvider.get()
    }

    companion object {
        @JvmField
        val TAG = WifiShareDialogFragment::class.java.simpleName
    }

    /**
     * Returns true when validateKey throws nothing, and false after putting a message on the
     * password field. Error code 1 shows the WEP length text, code 2 the WPA length text, and any
     * other code the exception's own message. The !! calls throw if the binding's viewModel is not
     * set.
     */
    fun validatePassword(): Boolean {
        return try {
            binding.viewModel!!.wifi.validateKey(
                binding.viewModel!!.wifi.type,
                binding.viewModel!!.wifi.key
            )
            true
        } catch (e: WiFiException) {
            binding.passwordLayout.error = when (e.code) {
                1 ->
                    getString(R.string.error_wep_password_length)
                2 ->
                    getString(R.string.error_wpa_password_length)
                else -> e.message
            }
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val viewModel: WifiDialogViewModel =
            ViewModelProvider(
                this,
                viewModelFactory
            )[WifiDialogViewModel::class.java]
        viewModel.setNavigator(this)
        this.viewModel = viewModel
        super.onCreate(savedInstanceState)
    }

    override fun showLoading() {
        // The safe cast leaves the view model untouched when the argument is missing or not a
        // WiFi; otherwise a new WiFi is built from the argument's fields.
        val wifi = arguments?.getSerializable("BUNDLE_WIFI") as? WiFi
        wifi?.let {
            viewModel.wifi = WiFi(it.id, it.ssid, it.key, it.type, it.isHidden)
            viewModel.typeLiveData.value = it.type.type
            Log.i(TAG, "-----------------------" + it.ssid)
        }
        // The type is set before this observer is added, and LiveData hands its latest value to a
        // new active observer, so the observer still receives it.
        viewModel.typeLiveData.observe(
            this,
            WifiTypeObserver(this)
        )
    }

    override fun showWifi(wifi: WiFi) {
        Log.i(TAG, "share -----------------$wifi")
        val ssid = binding.nameInput.text!!
        // An invalid key returns early and leaves the error on the field; a valid key clears any
        // earlier error before saving.
        if (!validatePassword()) {
            return
        } else {
            binding.passwordLayout.error = null
        }
        // The insert is launched on GlobalScope, so it is not tied to this dialog's lifecycle.
        GlobalScope.launch {
            viewModel.repository.insert(wifi)
        }

        host?.hideKeyboard()
        dismiss()
        activity?.let {
            val intent = Intent(it, ShareActivity::class.java)
            val bundle = Bundle().apply {
                this.putSerializable("BUNDLE_WIFI", wifi)
            }
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.run {
            passwordInput.clearFocus()
            nameInput.clearFocus()
        }
        host?.hideKeyboard()

    }

    override fun getVariableId(): Int {
        return 10
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_wifi
    }

    override fun hideLoading() {

    }

    override fun setupDialog(dialog: Dialog) {
        val window = dialog.window!!
        window.run {
            // The width is 90% of the screen width, so 1080 px gives 972 px, and the height wraps
            // the content.
            setLayout(
                (resources.displayMetrics.widthPixels * 0.9f).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.nameInput.requestFocus()
        binding.passwordInput.addTextChangedListener(WifiInputWatcher(this))
    }
}
