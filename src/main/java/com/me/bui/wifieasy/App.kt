/*
 * Builds the app component once in onCreate and hands it out through appComponent; the lateinit
 * field throws if it is read before onCreate has run.
 */
package com.me.bui.wifieasy

import android.app.Application
import app.di.AppComponent
import app.di.AppComponentImpl

/**
 * The application named in the manifest: it builds the app's component once and hands it out to
 * the activities, fragments and workers.
 */
class App : Application() {

    private lateinit var component: AppComponent

    override fun onCreate() {
        super.onCreate()
        component = AppComponentImpl.Factory().createAppComponent(this, this)
    }

    fun appComponent(): AppComponent = component
}
