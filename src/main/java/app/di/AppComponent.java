/*
 * Declares the app-wide component: attach an application, create feature components and fill a
 * WifiWorker's dependencies.
 */
package app.di;

import android.app.Application;

import app.provider.Contract;

import com.me.bui.wifieasy.ui.main.workers.WifiWorker;

public interface AppComponent {

    interface Factory {
    }

    void attachApplication(Application application);

    Contract createFeatureComponent();

    void injectWorker(WifiWorker worker);
}
