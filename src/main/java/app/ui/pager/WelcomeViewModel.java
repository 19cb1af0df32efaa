/*
 * View model for the welcome screen that holds a preferences repository and a LiveData of image
 * ids; init and release do nothing.
 */
package app.ui.pager;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;
import com.zennora.easy.app.data.repository.PreferencesSourceDecorator;

public final class WelcomeViewModel extends BaseViewModel<WelcomeCallback> {

    public final PreferencesSourceDecorator repository;

    /**
     * Created without a value, so an observer such as WelcomeSlidesObserver is not called until a
     * value is set.
     */
    public final MutableLiveData<Integer[]> imagesLiveData;

    public WelcomeViewModel(PreferencesSourceDecorator repository) {
        this.imagesLiveData = new MutableLiveData<>();
        this.repository = repository;
    }

    @Override
    public void init() {
    }

    @Override
    public void release() {

    }
}
