/*
 * Callback pair, onCancel and onConfirm, used as SettingsViewModel's type parameter.
 */
package app.upgrade.settings;

public interface SettingsListener {
    void onCancel();

    void onConfirm();
}
