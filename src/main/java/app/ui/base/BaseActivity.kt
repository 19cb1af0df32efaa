/*
 * Base for data-bound activities. onCreate inflates the subclass layout, binds the
 * subclass-supplied view model to the subclass binding variable and darkens the status bar, and
 * onDestroy releases that view model. Storage permission handling checks grants, then either shows
 * an indefinite snackbar whose action reruns the request or asks the system directly. It also
 * offers keyboard hiding, immersive mode on each focus change, back handling that pops fragments
 * first, toolbar up navigation and a lazily built progress dialog.
 */
package app.ui.base

import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar

import com.me.bui.wifieasy.R

import app.permissions.Permissions

abstract class BaseActivity<T : ViewDataBinding, V : BaseViewModel<*>> : AppCompatActivity(){

    lateinit var viewDataBinding: T
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: V

    /**
     * Id of the binding variable that receives the view model in onCreate.
     */
    abstract fun getBindingVariable(): Int

    abstract fun getLayoutId(): Int

    fun hideKeyboard() {
        val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        var view = currentFocus
        // Without a focused view there is no window token, so nothing is hidden.
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onDestroy() {
        viewModel.release()
        super.onDestroy()
    }

    /**
     * Returns true only when every permission wants a rationale. An empty array gives true, and
     * below API 23 any non-empty array gives false.
     */
    fun shouldShowAllRationales(permissions: Array<out String>): Boolean {
        for (permission in permissions) {
            val showRationale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                shouldShowRequestPermissionRationale(permission)
            } else false
            if (!showRationale) return false
        }
        return true
    }

    /**
     * Below API 23 every permission counts as granted. An empty array also returns true.
     */
    fun allPermissionsGranted(permissions: Array<out String>): Boolean {
        for (permission in permissions) {
            val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ContextCompat.checkSelfPermission(this, permission) ==
                        PackageManager.PERMISSION_GRANTED
            } else true
            if (!granted) return false
        }
        return true
    }

    fun requestStoragePermission() {
        if (!allPermissionsGranted(Permissions.REQUIRED_PERMISSIONS)) {
            if (shouldShowAllRationales(Permissions.REQUIRED_PERMISSIONS)) {
                Log.e(TAG, "Permission denied")
                // The first permission name is cut to its last dotted segment with underscores as
                // spaces, so android.permission.READ_CONTACTS becomes READ CONTACTS, and fills the
                // message format. The array is non-empty here, since an empty one counts as all
                // granted.
                showSnackbar(
                    String.format(
                        getString(R.string.message_require_storage_permission),
                        Permissions.REQUIRED_PERMISSIONS[0].substringAfterLast(".")
                            .replace("_", " ")
                    ), getString(R.string.ok),
                    app.ui.base.HostSnackbarAction(this)
                )
            } else {
                // 100 is the request code the system hands back with the permission result.
                ActivityCompat.requestPermissions(this, Permissions.REQUIRED_PERMISSIONS, 100)
                Log.e(TAG, "Request the permission")
            }
        } else {
            Log.e(TAG, "Permission has already been granted")
        }
    }

    /**
     * Snackbar action that reruns requestStoragePermission, so the grant check repeats and either
     * the snackbar reappears or the system prompt opens.
     */
    class HostSnackbarAction(private val baseActivity: BaseActivity<*, *>) : ActionCallback {
        override fun onAction() {
            baseActivity.requestStoragePermission()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        val layoutId = getLayoutId()
        viewDataBinding = DataBindingUtil.setContentView(this@BaseActivity, layoutId)
        // viewModel is lateinit and read here, so the subclass must assign it before calling
        // super.onCreate, or this throws UninitializedPropertyAccessException.
        viewModel.init()
        viewDataBinding.setVariable(getBindingVariable(), viewModel)
        // Applies the view model binding now rather than waiting for the next frame.
        viewDataBinding.executePendingBindings()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = setDarkerColor(
                ContextCompat.getColor(this, R.color.colorStatusBar),
                0.8f
            )
        }
    }

    /**
     * Scales the HSV value (brightness) by factor and keeps hue and saturation, so with 0.8 a
     * value of 1.0 becomes 0.8. HSVToColor returns an opaque colour, so any input alpha is
     * dropped.
     */
    private fun setDarkerColor(color: Int, factor: Float): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] *= factor
        return Color.HSVToColor(hsv)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Plain assignment replaces all earlier flags. Rerunning on every focus change hides the
        // navigation bar again once the window regains focus.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    override fun onBackPressed() {
        // Back-stack fragments are popped one at a time; the activity's own back handling runs
        // only when none remain.
        if (supportFragmentManager.backStackEntryCount > 0)
            supportFragmentManager.popBackStack()
        else super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routes the toolbar up arrow through the same fragment-first back handling.
        onBackPressed()
        return true
    }

    fun setupToolbar() {
        // Both calls are skipped when the activity has no support action bar.
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
        }
    }

    interface ActionCallback {
        fun onAction()
    }

    /**
     * A null callback makes the click do nothing.
     */
    private open class SnackbarClickListener(val actionCallback: ActionCallback?) : View.OnClickListener {
        override fun onClick(v: View?) {
            actionCallback?.onAction()
        }
    }

    fun showSnackbar(msg:String, action: String, actionCallback: ActionCallback) {
        // The content root must exist, so call this after the content view is set.
        // LENGTH_INDEFINITE keeps the bar shown until it is dismissed.
        Snackbar.make(findViewById<View>(android.R.id.content)!!, msg, Snackbar.LENGTH_INDEFINITE)
            .setAction(action, SnackbarClickListener(actionCallback))
            .show()
    }

    // Create a dialog with set the dialog to not cancelable and not canceledoutside touch
    val progressDialog: Dialog by lazy {
        // Built on first access and reused afterwards. The transparent background leaves only the
        // dialog_progress layout visible, and callers must dismiss it themselves.
        Dialog(this@BaseActivity).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(R.layout.dialog_progress)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    companion object {
        /**
         * Always the simple name of BaseActivity, even in subclasses, since it names this class
         * directly.
         */
        val TAG = BaseActivity::class.java.simpleName
    }
}
