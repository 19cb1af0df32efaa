package com.me.bui.wifieasy.ui.splash

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.binding.SplashBindingBase
import app.di.AppComponentImpl
import app.ui.base.BaseActivity
import app.ui.nav.CompletionCallback
import app.ui.nav.CompletionViewModel
import com.me.bui.wifieasy.App
import com.me.bui.wifieasy.R
import com.me.bui.wifieasy.ui.welcome.WelcomeActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Splash screen that switches Wi-Fi on if it is off, then opens WelcomeActivity after a delay.
 */
class SplashActivity : BaseActivity<SplashBindingBase, CompletionViewModel>()
        , CompletionCallback
{
    override fun getBindingVariable(): Int = 8
    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun onCreate(savedInstanceState: Bundle?)
    {
        // The view model has to be set up before the base class creates the binding
        viewModelFactory = ((application as App).appComponent().createFeatureComponent() as AppComponentImpl.FeatureComponentImpl).viewModelFactoryProvider.get()
        val viewModel = ViewModelProvider(this, viewModelFactory)[CompletionViewModel::class.java]
        viewModel.setNavigator(this)
        this.viewModel = viewModel

        super.onCreate(savedInstanceState)
        val wifiManager =
            this.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Writes the state only when Wi-Fi is off, so an enabled radio is left as it is.
        if (!wifiManager.isWifiEnabled) {
            wifiManager.isWifiEnabled = true
        }

        (this.viewModel.navigator.get() as CompletionCallback?)?.onComplete()
    }

    private var timer: Job? = null

    override fun onComplete()
    {
        // The two-second wait runs on a GlobalScope background thread, so onCreate returns without
        // waiting for it.
        // onDestroy cancels it, so after a rotation only the new splash opens the welcome screen.
        timer = GlobalScope.launch {
            runBlocking(coroutineContext.job) {
                // Keep the splash screen for two seconds, then open the welcome screen
                delay(2000L)
                val intent = Intent(application.applicationContext, WelcomeActivity::class.java)
                startActivity(intent)
                // Finishing removes the splash from the back stack, so Back on the welcome screen
                // does not return here.
                finish()
            }
        }
    }

    override fun onDestroy()
    {
        timer?.cancel()
        super.onDestroy()
    }
}
