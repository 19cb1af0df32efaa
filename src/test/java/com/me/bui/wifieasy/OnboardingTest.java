/*
 * Drives the splash and welcome screens under Robolectric the way the launcher starts them,
 * checking which screen each step opens, that the splash switches WiFi on, and how the welcome
 * pager, dots and buttons behave. Each test builds fresh activities after setUp has started the
 * providers through AppHost. waitForNext ties a splash to the intent it started once that splash
 * is also finishing. binding reaches the welcome screen's data binding. prefs reads the same
 * "PREF" file that the Skip and Start paths write the first-launch flag to.
 */
package com.me.bui.wifieasy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.binding.OnboardingBindingBase;

import com.me.bui.wifieasy.ui.main.MainActivity;
import com.me.bui.wifieasy.ui.splash.SplashActivity;
import com.me.bui.wifieasy.ui.welcome.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Splash and onboarding, started as the launcher starts them. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * Robolectric's application for the running test; resources, system services and preferences
     * are all read through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.startProviders();
    }

    @Test
    public void launcherShowsSplashThenWelcomeOnFirstSlide() throws Exception {
        // The intent comes from the package manager, so the manifest's launcher entry decides
        // which activity opens first, as on a device.
        Activity splash = AppHost.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(splash instanceof SplashActivity);
        assertNotNull("activity_splash is shown", splash.findViewById(R.id.tv_splash_title));
        Intent next = waitForNext(splash);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // The splash must finish after starting the welcome screen, so Back does not return to it.
        assertTrue(splash.isFinishing());

        WelcomeActivity welcome = AppHost.launch(next);
        ViewPager pager = binding(welcome).viewPager;
        // The pager may have no child views right after launch, and the layout and child search
        // below need them present.
        AppHost.waitUntil("the slides", () -> pager.getChildCount() > 0);
        View root = welcome.getWindow().getDecorView();
        // Measuring and laying out the decor view at 1080x1920 gives the pages real left edges;
        // without a layout every getLeft is 0 and the search below could match any page.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // ViewPager keeps offscreen neighbours as children too, so child order alone does not pick
        // the page in view. The page in view is the child whose left edge equals the pager's
        // scroll offset: on item 0 the scroll is 0, so the child laid out at left 0 matches.
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                shown = pager.getChildAt(i);
            }
        }
        // welcome_screen1's title is the first text of the page in view.
        assertEquals(app.getString(R.string.welcome_title_1), ((TextView) ((ViewGroup) shown).getChildAt(0)).getText().toString());
    }

    @Test
    public void splashSwitchesWifiOnOnlyWhenOff() throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // WiFi starts off so the first splash has something to switch on.
        wifi.setWifiEnabled(false);
        Activity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue("WiFi off is switched on", wifi.isWifiEnabled());
        // This second splash starts with WiFi already on, and the assertion checks that it leaves
        // it on.
        Activity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue("WiFi already on stays on", wifi.isWifiEnabled());
        // Both splashes end their delay here, so no splash thread outlives the test.
        waitForNext(first);
        waitForNext(second);
    }

    @Test
    public void rotatedSplashOpensWelcomeOnce() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // recreate destroys the first instance and creates a new one, as rotation does; only one
        // welcome start may come out of the pair.
        splash.recreate();
        assertEquals(WelcomeActivity.class.getName(), waitForNext(splash.get()).getComponent().getClassName());
        // waitForNext has already taken the single welcome intent, so any further start would show
        // up here as non-null.
        assertNull("the destroyed splash opens nothing", AppHost.nextStarted(splash.get()));
    }

    @Test
    public void skipStoresFirstLaunchFlagAndOpensMain() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        binding(welcome).skipButton.performClick();
        assertOpensMain(welcome);
        // The default of false means a missing key fails the check, so the flag must really have
        // been written as true.
        assertTrue(prefs().getBoolean("PREF_KEY_FIRST_LAUNCH", false));
    }

    @Test
    public void nextPagesToStartWithDotsAndFinishesOnLastPage() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        OnboardingBindingBase binding = binding(welcome);
        // Colours are per slide: on page 2, dot 2 must use active[2] and dots 0, 1 and 3 must use
        // inactive[2], so each slide has its own pair of colours.
        int[] active = app.getResources().getIntArray(R.array.array_dot_active);
        int[] inactive = app.getResources().getIntArray(R.array.array_dot_inactive);
        for (int page = 0; page < 4; page++) {
            // Page 0 is shown on start, so the first pass checks it without clicking.
            if (page > 0) {
                binding.nextButton.performClick();
            }
            assertEquals(page, binding.viewPager.getCurrentItem());
            assertEquals("one dot per slide", 4, binding.dotsContainer.getChildCount());
            for (int dot = 0; dot < 4; dot++) {
                int colour = ((TextView) binding.dotsContainer.getChildAt(dot)).getCurrentTextColor();
                assertEquals("page " + page + " dot " + dot, dot == page ? active[page] : inactive[page], colour);
            }
            // Page 3 is the last of the four; there the button reads Start and Skip is gone.
            boolean last = page == 3;
            assertEquals(app.getString(last ? R.string.start : R.string.next), binding.nextButton.getText().toString());
            assertEquals(last ? View.GONE : View.VISIBLE, binding.skipButton.getVisibility());
            assertFalse(welcome.isFinishing());
        }
        // Next on the last page acts as Start.
        binding.nextButton.performClick();
        assertOpensMain(welcome);
        assertTrue(prefs().getBoolean("PREF_KEY_FIRST_LAUNCH", false));
    }

    @Test
    public void laterLaunchWithFlagGoesStraightToMain() throws Exception {
        // commit writes synchronously, so the flag is stored before the activity is built and
        // reads it.
        prefs().edit().putBoolean("PREF_KEY_FIRST_LAUNCH", true).commit();
        // With the flag already set, the welcome screen forwards straight to MainActivity and
        // finishes.
        assertOpensMain(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("PREF", Context.MODE_PRIVATE);
    }

    private static OnboardingBindingBase binding(WelcomeActivity welcome) {
        return (OnboardingBindingBase) welcome.getViewDataBinding();
    }

    private static Intent waitForNext(Activity from) throws InterruptedException {
        // A one-element array lets the lambda store what it finds. Once an intent is kept, later
        // polls that wait only for isFinishing skip nextStarted, so the intent is not lost to a
        // second call.
        Intent[] next = new Intent[1];
        // The splash's thread starts the next screen, then finishes itself.
        AppHost.waitUntil("the next screen", () -> (next[0] != null || (next[0] = AppHost.nextStarted(from)) != null) && from.isFinishing());
        return next[0];
    }

    private static void assertOpensMain(Activity welcome) {
        Intent next = AppHost.nextStarted(welcome);
        // A null intent maps to a null class name, so a missing start fails as an assertion
        // message rather than a NullPointerException.
        assertEquals(MainActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
