package app.ui.share.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import app.binding.SettingsBindingBase;

/**
 * 监听输入框内容变化，校验通过后清除错误信息.
 */
public final class WifiInputWatcher implements TextWatcher {

    public final WifiShareDialogFragment owner;

    public WifiInputWatcher(WifiShareDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Runs on every keystroke. The error on emailLayout is cleared only when validatePassword
     * passes; otherwise it stays as it is.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        WifiShareDialogFragment companion = owner;
        kotlin.jvm.internal.Intrinsics.checkNotNull(((SettingsBindingBase) owner.getBinding()).nameInput.getText());
        if (companion.validatePassword()) {
            ((SettingsBindingBase) owner.getBinding()).emailLayout.setError(null);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
