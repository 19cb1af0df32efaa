/*
 * Keeps the welcome pager's controls in step with the selected page. On each selection it updates
 * the activity's indicator dots. On the last page it relabels the next button as start and hides
 * the skip button; on any other page it restores the next label and the skip button.
 */
package app.ui.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.binding.OnboardingBindingBase;

import com.me.bui.wifieasy.R;
import com.me.bui.wifieasy.ui.welcome.WelcomeActivity;

/**
 * 监听页面切换，更新indicator和按钮.
 */
public final class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {

    public final WelcomeActivity activity;

    public WelcomePageChangeListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v, int offset) {
    }

    /**
     * The last page is the layout count minus one: with four layouts, position 3 sets the start
     * label and makes skip GONE, while positions 0 to 2 set next and make skip VISIBLE. The
     * binding cast assumes the activity's binding is an OnboardingBindingBase.
     */
    @Override
    public void onPageSelected(int position) {
        activity.updateDots(position);

        boolean finish = position == activity.layouts.length - 1;
        ((OnboardingBindingBase) activity.getViewDataBinding()).nextButton.setText(activity.getString(finish ? R.string.start : R.string.next));
        ((OnboardingBindingBase) activity.getViewDataBinding()).skipButton.setVisibility(finish ? View.GONE : View.VISIBLE);
    }
}
