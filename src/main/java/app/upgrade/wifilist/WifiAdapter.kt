/*
 * Lists scanned Wi-Fi networks in a RecyclerView and narrows them by SSID search. onResult stores
 * a full list and a displayed list. ValueFilter builds its result from the full list, and
 * publishResults swaps it in as the displayed list that every row binds from. Row clicks pass
 * through each view holder to the WifiAdapterListener, which must be assigned before any row can
 * be tapped.
 */
package app.upgrade.wifilist

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.WifiItemBaseBinding
import app.ui.base.BaseViewHolder
import app.ui.base.Callback
import app.wifi.model.WiFi
import com.me.bui.wifieasy.R

class WifiAdapter: RecyclerView.Adapter<BaseViewHolder>(), Callback<List<WiFi>>, Filterable {
    private val TAG = WifiAdapter::class.java.simpleName

    lateinit var mWifiAdapterListener: WifiAdapterListener

    /**
     * Rows and getItemCount read wifiList; allWifiList keeps the last full result, so clearing the
     * search brings back every network.
     */
    private var wifiList: MutableList<WiFi> = mutableListOf()
    private var allWifiList: MutableList<WiFi> = mutableListOf()

    private var filter: ValueFilter? = null

    override fun onResult(data: List<WiFi>) {
        Log.i(TAG, "setData-----------------------$data")
        // Both fields get their own copies of data, so filtering never changes the caller's list.
        wifiList = data.toMutableList()
        allWifiList = data.toMutableList()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: WifiItemBaseBinding = DataBindingUtil.inflate(layoutInflater, R.layout.wifi_item, parent, false)
        return WifiViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return wifiList.size
    }

    override fun getFilter(): Filter {
        // The filter is created on first use and then reused, so every query goes through the same
        // Filter instance.
        return filter ?: ValueFilter().also { filter = it  }
    }

    inner class WifiViewHolder(private val binding: WifiItemBaseBinding): BaseViewHolder(binding.root), WifiItemViewModel.WifiItemListener {

        override fun onItemClick(wifi: WiFi) {
            mWifiAdapterListener.onWifiClicked(wifi)
        }

        override fun onItemLongClick(wifi: WiFi): Boolean {
            return mWifiAdapterListener.onWifiLongClicked(wifi)
        }

        override fun bind(position: Int) {
            val wifi: WiFi = wifiList[position]
            // Each bind makes a new item view model, and executePendingBindings applies it at
            // once, so a recycled row does not briefly show the previous network.
            binding.setVm(WifiItemViewModel(wifi, this))
            Log.i(TAG, "onBind-----------------------$wifi")
            binding.executePendingBindings()
        }
    }

    inner class ValueFilter : Filter() {

        /**
         * Runs on the Filter's worker thread. A non-blank constraint keeps networks whose SSID
         * contains it, ignoring case: "home" keeps "MyHome_5G" but not "Office". A null or blank
         * constraint yields the full list.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            if (!constraint.isNullOrBlank()) {
                val filterList: MutableList<WiFi> = mutableListOf()
                val newList: List<WiFi> = allWifiList.filter { it.ssid.contains(constraint!!, ignoreCase = true) }
                filterList.addAll(newList)
                results.count = filterList.size
                results.values = filterList
            } else {
                results.count = allWifiList.size
                // This branch returns allWifiList itself, so after publishing, both fields can
                // hold the same list. onResult replaces both with new lists, so a filter still
                // running goes on reading the old one unchanged.
                results.values = allWifiList
            }

            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Runs on the main thread; the cast holds because both branches of performFiltering
            // store a MutableList<WiFi>.
            results?.let {
                @Suppress("UNCHECKED_CAST")
                wifiList = it.values as MutableList<WiFi>
                notifyDataSetChanged()
            }
        }
    }

    interface WifiAdapterListener {
        fun onWifiClicked(wifi: WiFi)
        fun onWifiLongClicked(wifi: WiFi): Boolean
    }
}
