/*
 * Runs the onboarding slides: four layouts are shown in a ViewPager with a row of dot indicators.
 * The user goes on to MainActivity by skipping or by paging past the last slide, and this also
 * happens at once when the stored flag is already set. The activity is the view model's navigator,
 * so the binding's button clicks come back here as showNextButton and showStartButton.
 */
package com.me.bui.wifieasy.ui.welcome

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.me.bui.wifieasy.App
import com.me.bui.wifieasy.R
import com.me.bui.wifieasy.ui.main.MainActivity
import app.binding.OnboardingBindingBase
import app.di.AppComponentImpl
import app.ui.base.BaseActivity
import app.ui.pager.LayoutPagerAdapter
import app.ui.pager.WelcomePageChangeListener
import app.ui.pager.WelcomeCallback
import app.ui.pager.WelcomeSlidesObserver
import app.ui.pager.WelcomeViewModel

class WelcomeActivity : BaseActivity<OnboardingBindingBase, WelcomeViewModel>(),
    WelcomeCallback {

    override fun showStartButton() {
        finishWelcome()
    }

    /**
     * For example, on the last slide (index 3 of 4), pageNo is 4, which is not below layouts.size,
     * so onboarding ends instead of paging.
     */
    override fun showNextButton() {
        val pageNo = viewDataBinding.viewPager.currentItem + 1
        if(pageNo < layouts.size) {
            viewDataBinding.viewPager.currentItem = pageNo
        } else {
            finishWelcome()
        }
    }

    companion object {
        const val FIRST_PAGE = 0
        private val TAG = WelcomeActivity::class.java.simpleName
    }

    @JvmField val pagerAdapter = LayoutPagerAdapter(this)
    @JvmField val layouts = arrayOf(
        R.layout.welcome_screen1,
        R.layout.welcome_screen2,
        R.layout.welcome_screen3,
        R.layout.welcome_screen4)
    private val dots = arrayOfNulls<TextView>(layouts.size)

    override fun getLayoutId(): Int {
        return R.layout.activity_welcome
    }

    override fun getBindingVariable(): Int {
        // This must match the id that WelcomeBindingImpl.setVariable accepts for the
        // WelcomeViewModel.
        return 11
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModelFactory = ((application as App).appComponent().createFeatureComponent() as AppComponentImpl.FeatureComponentImpl)
            .viewModelFactoryProvider.get()
        // The view model is created and given this activity as navigator before super.onCreate;
        // the binding is used only after that call.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(WelcomeViewModel::class.java).apply {
            setNavigator(this@WelcomeActivity)
        }
        super.onCreate(savedInstanceState)

        if(viewModel.repository.isEnabled) {
            finishWelcome()
        }

        viewDataBinding.viewPager.adapter = pagerAdapter
        viewModel.imagesLiveData.observe(this, WelcomeSlidesObserver(this))
        // postValue hands the layout ids to the main thread, so they arrive after onCreate
        // returns, when the observer and the binding receive them.
        viewModel.imagesLiveData.postValue(layouts)
        updateDots(FIRST_PAGE)
        viewDataBinding.viewPager.addOnPageChangeListener(WelcomePageChangeListener(this))
    }

    private fun finishWelcome() {
        // Setting the flag makes the check in onCreate send later launches straight to
        // MainActivity.
        viewModel.repository.isEnabled = true
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Rebuilds every dot on each call, so currentPage must be a valid index into dots and both
     * color arrays. For example, on page 2 all dots take inactive[2], then dot 2 takes active[2].
     */
    fun updateDots(currentPage: Int) {
        val inactive = resources.getIntArray(R.array.array_dot_inactive)
        val active = resources.getIntArray(R.array.array_dot_active)
        viewDataBinding.dotsContainer.removeAllViews()
        for (i in dots.indices) {
            dots[i] = TextView(this).apply {
                textSize = 35F
                text = Html.fromHtml("&#8226;")
                setTextColor(inactive[currentPage])
            }
            viewDataBinding.dotsContainer.addView(dots[i])
        }
        if (dots.isNotEmpty()) dots[currentPage]?.setTextColor(active[currentPage])
    }
}
