/*
 * Stores one first-launch boolean in the private "PREF" shared preferences file. isEnabled reads
 * false until setEnabled writes true, and apply saves that write asynchronously.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

class FirstLaunchPrefs(context: Context): ToggleStore {

    private val prefFileName = "PREF"
    private val key = "PREF_KEY_FIRST_LAUNCH"
    private val preferences: SharedPreferences =
        context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE)

    override fun isEnabled(): Boolean
        {
            return preferences.getBoolean(key, false)
        }
    override fun setEnabled(value: Boolean) {
            preferences.edit().putBoolean(key, value).apply()
        }
}
