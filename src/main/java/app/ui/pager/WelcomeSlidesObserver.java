/*
 * Forwards each Integer array emitted by the observed LiveData to the activity's pager adapter
 * through onResult.
 */
package app.ui.pager;

import com.me.bui.wifieasy.ui.welcome.WelcomeActivity;

import androidx.lifecycle.Observer;

/**
 * 更新页面布局
 */
public final class WelcomeSlidesObserver implements Observer {

    public final WelcomeActivity activity;

    public WelcomeSlidesObserver(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The cast throws ClassCastException if the observed value is anything other than an
        // Integer array.
        activity.pagerAdapter.onResult((Integer[]) obj);
    }
}
