/*
 * Base for an onboarding binding. It keeps the next and skip buttons, the dots container and the
 * ViewPager passed to its constructor, plus a public WelcomeViewModel field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import app.ui.pager.WelcomeViewModel;

public abstract class OnboardingBindingBase extends ViewDataBinding {
    public final MaterialButton nextButton;
    public final MaterialButton skipButton;
    public final LinearLayout dotsContainer;
    public final ViewPager viewPager;

    /**
     * Not assigned in this class, so it stays null until something else sets it.
     */
    public WelcomeViewModel viewModel;

    public OnboardingBindingBase(Object bindingComponent, View root, int localFieldCount, MaterialButton nextButton, MaterialButton skipButton, LinearLayout dotsContainer, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.nextButton = nextButton;
        this.skipButton = skipButton;
        this.dotsContainer = dotsContainer;
        this.viewPager = viewPager;
    }
}
