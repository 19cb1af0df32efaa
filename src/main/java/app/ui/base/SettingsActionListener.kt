/*
 * Opens the system details screen for this app; the activity sees the return in onActivityResult
 * under request code 99.
 */
package app.ui.base

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Snackbar action that opens this app's settings page; the activity gets request code 99 back.
 */
class SettingsActionListener(private val activity: Activity) : BaseActivity.ActionCallback {
    override fun onAction() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI tells the settings screen which app's details to show.
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivityForResult(intent, 99)
    }
}
