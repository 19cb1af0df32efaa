/*
 * Shows an upgrade dialog and, on confirm, sends the user to this app's store listing. onAttach
 * takes the view-model factory from the hosting MainActivity's feature component. onCreate then
 * uses that factory to get a SettingsViewModel with this fragment as its navigator, so onAttach
 * must run first. Confirm and cancel arrive through the SettingsListener callbacks.
 */
package app.upgrade.settings

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.binding.ButtonBindingBase
import app.di.AppComponentImpl
import app.ui.base.BaseDialogFragment
import com.me.bui.wifieasy.R
import com.me.bui.wifieasy.ui.main.MainActivity

class UpgradeDialogFragment: BaseDialogFragment<ButtonBindingBase, SettingsViewModel>(), SettingsListener {

    // data binding variable id
    override fun getVariableId(): Int
        = 9

    override fun getLayoutId(): Int
        = R.layout.dialog_upgrade

    companion object {
        @JvmField
        val TAG = UpgradeDialogFragment::class.java.simpleName
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws unless MainActivity hosts the dialog, and the component cast needs the
        // feature component implementation.
        val activity = activity as MainActivity
        viewModelFactory = (activity.activityComponent as AppComponentImpl.FeatureComponentImpl).viewModelFactoryProvider.get()
    }

    override fun setupDialog(dialog: Dialog) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this, viewModelFactory!!).get(SettingsViewModel::class.java)
        viewModel.setNavigator(this)
        super.onCreate(savedInstanceState)
    }

    override fun onConfirm() {
        context!!.let {
            val appPackageName = it.packageName
            // Tries three targets in order, each only if the one before finds no activity: the
            // market URI, then the web listing limited to one store package, then the same web
            // listing for any handler, such as a browser.
            try {
                // The new-task flags open the listing in a separate task rather than on top of
                // this app's back stack.
                it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK))
            } catch (anfe: android.content.ActivityNotFoundException) {
                try {
                    val intent = android.content.Intent(android.content.Intent.ACTION_VIEW)
                    intent.data = android.net.Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    intent.setPackage("com.android.vending")
                    intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                    it.startActivity(intent)
                } catch (anfe: android.content.ActivityNotFoundException) {
                    it.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
                }
            }
        }
    }

    override fun onCancel() {
        dismiss()
    }
}
