/*
 * Hosts the main screen. It builds a feature component and an UpgradeViewModel before the base
 * class's onCreate runs, starts the view model's upgrade use case in the background, observes work
 * tagged for the saved Wi-Fi list, and refreshes that list. Every refresh path goes through one
 * permission gate: enqueueWifiWork runs only when all required permissions are held. Otherwise
 * requestStoragePermission is called, and onRequestPermissionsResult or onActivityResult enqueue
 * the work once permissions are granted.
 */
package com.me.bui.wifieasy.ui.main

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.work.impl.WorkManagerImpl
import app.permissions.Permissions
import app.binding.FrameBindingBase
import app.di.AppComponentImpl
import app.domain.usecase.UseCase
import app.domain.usecase.checkConnectionAndFetch
import app.provider.Contract
import app.ui.base.BaseActivity
import app.ui.base.SettingsActionListener
import app.upgrade.CheckVersionFunction
import app.upgrade.FragmentOpenObserver
import app.upgrade.LoadingObserver
import app.upgrade.UpgradeViewModel
import app.upgrade.version.AboutFragment
import com.me.bui.wifieasy.App
import com.me.bui.wifieasy.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MainActivity : BaseActivity<FrameBindingBase, UpgradeViewModel>() {

    lateinit var activityComponent: Contract

    override fun onCreate(savedInstanceState: Bundle?) {
        // Initialize the activityComponent lateinit var.
        activityComponent = (application as App).appComponent().createFeatureComponent()
        // The cast ties this activity to AppComponentImpl.FeatureComponentImpl, so any other
        // Contract implementation throws ClassCastException here.
        viewModelFactory = (activityComponent as AppComponentImpl.FeatureComponentImpl).viewModelFactoryProvider.get()

        // ViewModelProvider returns the same UpgradeViewModel across configuration changes, so
        // setNavigator gets the current activity again on every creation.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(UpgradeViewModel::class.java).apply { setNavigator(this@MainActivity) }

        // This is called only after viewModelFactory and viewModel are assigned, so both are
        // already set while the base class's onCreate runs.
        super.onCreate(savedInstanceState)

        // Observe the LiveData, passing in this activity as the LifecycleOwner and the observer.
        WorkManagerImpl.getInstance(this).getWorkInfosByTagLiveData("WORK_TAG_GET_SAVED_WIFI_LIST")
            .observe(this, LoadingObserver(this))

        // Run the use case in the background and deliver its result on the main thread
        val currentViewModel = viewModel
        val useCase = currentViewModel.upgradeUseCase
        val params = UseCase.Empty()
        val onResult = CheckVersionFunction(currentViewModel)
        // async without a dispatcher runs on Dispatchers.Default, and the second coroutine awaits
        // it on the main thread before calling CheckVersionFunction. Neither coroutine is tied to
        // this activity's lifecycle.
        val job = GlobalScope.async { useCase.checkConnectionAndFetch(params) }
        GlobalScope.launch(Dispatchers.Main) { onResult(job.await()) }

        // LiveData delivers upgradeResult only while this activity is at least started, and it
        // removes the observer when the activity is destroyed.
        viewModel.upgradeResult.observe(this, FragmentOpenObserver(this))

        // This runs on every onCreate, including recreation after a configuration change, so the
        // permission check or enqueue repeats each time.
        refreshWifiList()
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // setOptionalIconsVisible is library-internal, which is why the lint suppression is
        // needed. The instance check skips the call for other Menu implementations.
        if (menu is MenuBuilder) {
            menu.setOptionalIconsVisible(true) // Allow icons in overflow menu
        }
        menuInflater.inflate(R.menu.main_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any animated icon is started before dispatch, whichever item was tapped, including items
        // passed to the superclass.
        val icon = item.icon
        if (icon is Animatable) {
            (icon as Animatable).start()
        }
        when (item.itemId) {
            R.id.about -> {
                val fragmentManager = supportFragmentManager
                val tag = AboutFragment.TAG
                // Checking the tag first keeps repeated taps from stacking several About
                // fragments. The back stack entry reuses the tag, so Back undoes the replace.
                if (fragmentManager.findFragmentByTag(tag) == null) {
                    val fragment = AboutFragment()
                    supportFragmentManager.beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .addToBackStack(tag)
                        .replace(R.id.frame_container, fragment, tag)
                        .commit()
                }
                return true
            }
            R.id.more -> {
                // Three targets are tried in order: the market scheme, then the https page limited
                // by setPackage to one app, then the same https page in any app that handles it.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://dev?id=YOUR_DEVELOPER_ID")
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK))
                } catch (anfe: ActivityNotFoundException) {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")
                            setPackage("com.android.vending")
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                        })
                    } catch (anfe2: ActivityNotFoundException) {
                        startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"))
                        )
                    }
                }
                return true
            }
            R.id.share -> {
                val appPackageName = packageName // getPackageName() from Context or Activity object
                // Shares an https link built from this app's package name as plain text through a
                // chooser. If that throws ActivityNotFoundException, the market-scheme link is
                // shared instead.
                try {
                    val sendIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=$appPackageName")
                    }
                    startActivity(Intent.createChooser(sendIntent, "Share app")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK))
                } catch (anfe: ActivityNotFoundException) {
                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, "market://details?id=$appPackageName")
                    }
                    startActivity(Intent.createChooser(sendIntent, "Share app")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK))
                }
                return true
            }
            R.id.feedback -> {
                val TO_EMAILS = arrayOf("feedback@mail.example")
                val CC_EMAILS = arrayOf("")
                try {
                    val emailIntent = Intent(Intent.ACTION_SEND).apply {
                        data = Uri.parse("mailto:")
                        type = "text/plain"
                        putExtra(Intent.EXTRA_EMAIL, TO_EMAILS)
                        putExtra(Intent.EXTRA_CC, CC_EMAILS)
                        putExtra(Intent.EXTRA_SUBJECT, "Your feedback Version 1.1.6")
                        putExtra(Intent.EXTRA_TEXT, "Email message goes here")
                        // This later setType call replaces text/plain, so the chooser offers apps
                        // that accept message/rfc822.
                        setType("message/rfc822")
                    }
                    startActivity(Intent.createChooser(emailIntent, "Send your feedback to us")
                        .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                                or android.content.Intent.FLAG_ACTIVITY_MULTIPLE_TASK))
                } catch (anfe: ActivityNotFoundException) {
                    // Failure is only logged, and only when the exception carries a message. The
                    // item is still reported as handled.
                    anfe.message?.let { Log.e("Utils", it) }
                }
                return true
            }
            R.id.refresh -> {
                refreshWifiList()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only request code 100 is handled here, and every other code goes to the superclass.
        if (requestCode == 100) {
            // An empty grantResults array, as happens when the request is interrupted, counts as
            // denied, and so does any single denied permission.
            if (grantResults.isNotEmpty() && grantResults.none { it != PackageManager.PERMISSION_GRANTED }) {
                // We have permission, so enqueueWifiWork
                Log.w(TAG, "Permission granted")
                viewModel.enqueueWifiWork(this)
            } else {
                // If shouldShowAllRationales is true, the request is repeated. Otherwise a
                // snackbar appears whose action is handled by SettingsActionListener.
                if (shouldShowAllRationales(Permissions.REQUIRED_PERMISSIONS)) {
                    requestStoragePermission()
                } else {
                    showSnackbar(
                        getString(R.string.message_no_storage_permission),
                        getString(R.string.settings),
                        SettingsActionListener(this)
                    )
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun getBindingVariable() = 3

    override fun getLayoutId() = R.layout.activity_main

    /**
     * Without every required permission, the work is not enqueued here. It is enqueued later by
     * onRequestPermissionsResult when the grant arrives.
     */
    fun refreshWifiList() {
        if (allPermissionsGranted(Permissions.REQUIRED_PERMISSIONS)) {
            viewModel.enqueueWifiWork(this)
        } else {
            requestStoragePermission()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.i(TAG, "onActivityResult requestCode $requestCode")
        // Code 99 rechecks permissions after another activity returns, then either asks again or
        // enqueues. Code 101 is only logged, and other codes go to the superclass.
        when (requestCode) {
            99 -> {
                if (!allPermissionsGranted(Permissions.REQUIRED_PERMISSIONS)) {
                    requestStoragePermission()
                } else {
                    viewModel.enqueueWifiWork(this)
                }
            }
            101 -> {
                Log.e(TAG, "REQUEST_PROCESS_WIFI_EASY_CONNECT_URI")
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        @JvmField
        val TAG: String = MainActivity::class.java.simpleName
    }
}
