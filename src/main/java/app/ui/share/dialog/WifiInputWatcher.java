package app.ui.share.dialog;

import android.text.Editable;
import android.text.TextWatcher;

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
     * Runs on every keystroke. The error on passwordLayout is cleared only when validatePassword
     * passes; otherwise it stays as it is.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(owner.getBinding().nameInput.getText());
        if (owner.validatePassword()) {
            owner.getBinding().passwordLayout.setError(null);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
