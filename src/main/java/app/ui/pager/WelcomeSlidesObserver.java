package app.ui.pager;

import com.me.bui.wifieasy.ui.welcome.WelcomeActivity;

import d.o.p;

/**
 * 更新页面布局
 */
public final class WelcomeSlidesObserver implements p {

    public final WelcomeActivity _this;

    public WelcomeSlidesObserver(WelcomeActivity _this) {
        this._this = _this;
    }

    /**
     * Each new array replaces the pager adapter's layout ids as a whole.
     */
    @Override
    public final void c(Object obj) {
        _this.pagerAdapter.setLayoutIds((Integer[]) obj);
    }
}
