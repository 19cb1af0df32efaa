/*
 * Shows the about screen with a VersionViewModel built from the factory that onAttach takes from
 * the hosting MainActivity's feature component. onViewCreated sets up the host's toolbar with the
 * about title, and the options menu hides the refresh action on this screen.
 */
package app.upgrade.version

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.binding.AboutBindingBase
import app.di.AppComponentImpl
import app.ui.base.BaseFragment
import com.me.bui.wifieasy.R
import com.me.bui.wifieasy.ui.main.MainActivity

class AboutFragment: BaseFragment<AboutBindingBase, VersionViewModel>() {

    companion object {
        val TAG = AboutFragment::class.java.simpleName
    }

    // data binding variable id
    override fun getVariableId(): Int
        = 1

    override fun getLayoutId(): Int
        = R.layout.fragment_about

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws unless this fragment is hosted by MainActivity.
        val activity = activity as MainActivity
        viewModelFactory = (activity.activityComponent as AppComponentImpl.FeatureComponentImpl).viewModelFactoryProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this, viewModelFactory!!).get(VersionViewModel::class.java)
        viewModel.setNavigator(this)
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        host?.setupToolbar()
        setToolbarTitle(resources.getString(R.string.about_title))
    }

    /**
     * setHasOptionsMenu(true) in onCreate is what makes this callback run; findItem returns null
     * if the current menu has no refresh item.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val item = menu.findItem(R.id.refresh)
        item.isVisible = false
    }
}
