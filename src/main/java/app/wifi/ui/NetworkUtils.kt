/*
 * Collects the Wi-Fi networks the device can see or has saved into a list of WiFi models, and can
 * open the system Wi-Fi settings panel. getAvailableNetworks reads the latest scan results and
 * then, below Android 10, adds saved configurations whose SSIDs the scan did not return. If Wi-Fi
 * is off, it shows a toast, asks for Wi-Fi to be turned on and returns an empty list. The
 * companion keeps no state apart from the log tag and the request code.
 */
package app.wifi.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import app.wifi.model.WiFi
import app.wifi.model.WiFiType
import com.me.bui.wifieasy.R

class NetworkUtils {


    companion object {
        private val TAG = NetworkUtils::class.java.simpleName

        /**
         * Removes one double quote at the very start and one at the very end, so a saved SSID
         * stored with surrounding quotes loses them while any quote inside the name is kept.
         */
        fun stripSsidQuotes(ssid: String): String {
            return ssid.replace(Regex("^\"|\"$"), "")
        }

        fun getAvailableNetworks(context: Context): MutableList<WiFi> {
            val wifi = mutableListOf<WiFi>()
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            if (wifiManager.isWifiEnabled) {
                val connectionInfo = wifiManager.connectionInfo

                val scanResult = wifiManager.scanResults

                Log.i(TAG, "scanResult size ${scanResult.size} :  $scanResult")

                if (scanResult.isNotEmpty()) {
                    // we need to remove empty SSID
                    val wifis = scanResult
                            .filter { it.SSID.isNotBlank() }
                            .map {

                                val ssid = it.SSID
                                // Capabilities are checked for WPA first, so a scan entry that
                                // lists both WPA and WEP counts as WPA, and one with neither
                                // counts as open. Each scanned entry gets id 0, an empty password
                                // and hidden set to false.
                                val type = when {
                                    it.capabilities.contains("WPA") -> WiFiType.WPA
                                    it.capabilities.contains("WEP") -> WiFiType.WEP
                                    else -> WiFiType.OPEN
                                }

                                WiFi(0, ssid, "", type, false)
                            }

                    // add to list
                    wifi.addAll(wifis.distinct())
                }

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // old method but won't works on android 10 and higher
                    val wifiConfigs = wifiManager.configuredNetworks

                    if (wifiConfigs.isNotEmpty()) {
                        // we need to remove empty SSID
                        val configuration = wifiConfigs
                                .filter { it.SSID.isNotBlank() }
                                .map {
                                    val ssid = stripSsidQuotes(it.SSID)

                                    // A saved network counts as WPA when any of PSK, EAP or 802.1X
                                    // key management is allowed, and as WEP when the first WEP key
                                    // slot is set. Otherwise it counts as open, and its hiddenSSID
                                    // flag is copied into the model.
                                    val type = when {
                                        it.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)
                                                || it.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
                                                || it.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)
                                        -> WiFiType.WPA
                                        it.wepKeys[0] != null -> WiFiType.WEP
                                        else -> WiFiType.OPEN
                                    }

                                    WiFi(0, ssid, "", type, it.hiddenSSID)
                                }

                        // keep only configured networks not already found by the scan
                        val filteredConfiguration = configuration.filter { c -> wifi.filter { w -> w.ssid == c.ssid }.isEmpty() }

                        Log.i(TAG, "wifiConfigs size ${filteredConfiguration.size} : $filteredConfiguration")
                        wifi.addAll(filteredConfiguration)
                    }
                }

                if (wifi.isNotEmpty()) {
                    wifi
                            .filter { item -> item.ssid == connectionInfo.ssid }
                            .forEach {
                                // here is current WiFi
                            }

                    Log.i(TAG, "your wifi connection info : $connectionInfo")
                }
            } else {
                Log.w(TAG, "-------------- wifi isn't enabled")

                Toast.makeText(context, "WiFi is disabled ... We need to enable it", Toast.LENGTH_LONG).show()
                // Setting isWifiEnabled asks the system to turn Wi-Fi on, but this call still
                // returns the empty list, so the caller has to fetch networks again later.
                wifiManager.isWifiEnabled = true
            }

            return wifi
        }


        private const val WIFI_SETTING_PANEL_REQ_CODE = 545

        fun showWifiSettingsPanel(activity: Activity) {
            var isEasyConnectSupported = false

            // The Easy Connect check runs only on Android 10 and higher. On older versions the
            // flag stays false and the method does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val wifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                isEasyConnectSupported = wifiManager.isEasyConnectSupported
            }

            if (isEasyConnectSupported && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    Toast.makeText(activity, activity.getString(R.string.share_via_menu_wifi_setting), Toast.LENGTH_LONG).show()
                    activity.startActivityForResult(Intent(Settings.Panel.ACTION_WIFI), WIFI_SETTING_PANEL_REQ_CODE)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
