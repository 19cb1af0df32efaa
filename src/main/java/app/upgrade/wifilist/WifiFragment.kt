/*
 * Shows nearby Wi-Fi networks with a search box and sends taps either to sharing or to the system
 * Wi-Fi panel. The adapter is created with the fragment and outlives view recreation.
 * onViewCreated wires the adapter to the RecyclerView, makes this fragment both its click listener
 * and the SearchView's query listener, and gets the WifiManager. The WifiListViewModel comes from
 * the factory set in onAttach, so onAttach must come before onCreate, and its wifiList is observed
 * for the fragment's lifetime.
 */
package app.upgrade.wifilist

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import app.binding.SearchListBinding
import app.di.AppComponentImpl
import app.ui.base.BaseFragment
import app.ui.share.dialog.WifiShareDialogFragment
import app.wifi.model.WiFi
import app.wifi.ui.DividerItemDecoration
import app.wifi.ui.NetworkUtils
import com.me.bui.wifieasy.R
import com.me.bui.wifieasy.ui.main.MainActivity
import com.me.bui.wifieasy.ui.share.ShareActivity

class WifiFragment: BaseFragment<SearchListBinding, WifiListViewModel>(), WifiListView, WifiAdapter.WifiAdapterListener, SearchView.OnQueryTextListener {

    // data binding variable id
    override fun getVariableId(): Int
        = 12

    override fun getLayoutId(): Int
        = R.layout.fragment_wifi

    lateinit var wifiManager: WifiManager

    companion object {
        @JvmField
        val TAG: String = WifiFragment::class.java.simpleName
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val activity = activity as MainActivity
        viewModelFactory = (activity.activityComponent as AppComponentImpl.FeatureComponentImpl).viewModelFactoryProvider.get()
    }

    private val wifiAdapter = WifiAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this, viewModelFactory!!).get(WifiListViewModel::class.java)
        viewModel.setNavigator(this)
        super.onCreate(savedInstanceState)
        viewModel.wifiList.observe(this, WifiListObserver(this))
    }

    override fun showList() {
    }

    override fun hideList() {
    }

    override fun onWifiClicked(wifi: WiFi) {
        Log.i(TAG, "onItemClick-----------------------${wifi.ssid}")

        // The platform reports the active SSID of a UTF-8 network wrapped in double quotes, so it
        // goes through stripSsidQuotes before it is compared with the list entry's plain name.
        val activeSsid = wifiManager.connectionInfo.ssid
        val connected = wifi.ssid == NetworkUtils.stripSsidQuotes(activeSsid)
        // On Android 10 and later, a tap on the connected network opens the settings panel.
        // Otherwise a network with a missing key gets the share dialog, and any other network
        // opens ShareActivity; both receive the WiFi under BUNDLE_WIFI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && connected) {
            activity?.let { NetworkUtils.showWifiSettingsPanel(it) }
        } else if (wifi.isKeyMissing) {
            val fm = fragmentManager
            val arguments = Bundle()
            arguments.putSerializable("BUNDLE_WIFI", wifi)
            val dialog = WifiShareDialogFragment()
            dialog.arguments = arguments
            fm!!.let { dialog.show(it, WifiShareDialogFragment.TAG) }
        } else {
            activity?.let {
                val args = Bundle()
                args.putSerializable("BUNDLE_WIFI", wifi)
                val intent = Intent(it, ShareActivity::class.java)
                intent.putExtras(args)
                startActivity(intent)
            }
        }
    }

    override fun onWifiLongClicked(wifi: WiFi): Boolean {
        Log.i(TAG, "onItemLongClick-----------------------${wifi.ssid}")

        // From Android 10 on, every long press opens the settings panel; below that, only secured
        // networks get the share dialog and open ones do nothing, yet true is returned in every
        // case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity?.let { NetworkUtils.showWifiSettingsPanel(it) }
        } else if (wifi.isSecured) {
            val fm = fragmentManager
            val arguments = Bundle()
            arguments.putSerializable("BUNDLE_WIFI", wifi)
            val dialog = WifiShareDialogFragment()
            dialog.arguments = arguments
            fm!!.let { dialog.show(it, WifiShareDialogFragment.TAG) }
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(getString(R.string.app_name))

        val ab = host?.supportActionBar
        ab?.setDisplayHomeAsUpEnabled(false)
        // With DISPLAY_SHOW_HOME as the mask and 0 as the value, only the show-home option is
        // cleared and the other action bar options stay as they were.
        ab?.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_HOME)

        // The listener is set before the adapter is attached, so no row can be clicked while
        // mWifiAdapterListener is still uninitialized.
        wifiAdapter.mWifiAdapterListener = this

        binding.searchView.setOnQueryTextListener(this)

        val recyclerView = binding.recyclerView
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.context?.let {
            // orientation 1, divider inset 16
            recyclerView.addItemDecoration(DividerItemDecoration(it, 1, 16))
        }
        recyclerView.adapter = wifiAdapter

        wifiManager = context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Focus is dropped before the host hides the keyboard, so the search box does not keep
        // focus once its view is gone.
        binding.searchView.clearFocus()
        host?.hideKeyboard()
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Each keystroke starts an asynchronous filter over the adapter's full list, and Filter
        // drops a pending request when a newer one arrives. Returning false leaves SearchView's
        // own handling in place.
        wifiAdapter.getFilter().filter(newText)
        return false
    }
}
