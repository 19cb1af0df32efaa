/*
 * Declares a store for one on/off flag that can be read and set.
 */
package app.prefs;

public interface ToggleStore {

    boolean isEnabled();

    void setEnabled(boolean enabled);
}
