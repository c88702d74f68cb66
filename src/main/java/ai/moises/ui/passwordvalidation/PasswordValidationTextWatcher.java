/*
 * Mirrors the password field into PasswordValidationViewModel. Each text change stores the text,
 * reading null as an empty string, and sets the validity LiveData to whether that text is
 * non-empty. The before and after callbacks do nothing.
 */
package ai.moises.ui.passwordvalidation;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.MutableLiveData;

public final class PasswordValidationTextWatcher implements TextWatcher {
    public final PasswordValidationDialogFragment fragment;

    public PasswordValidationTextWatcher(PasswordValidationDialogFragment passwordValidationDialogFragment) {
        super();
        fragment = passwordValidationDialogFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String valueOf = s != null ? s.toString() : null;
        PasswordValidationViewModel vm = fragment.getViewModel();
        vm.getClass();
        String str = valueOf == null ? "" : valueOf;
        vm.setPassword(str);
        boolean notEmpty = str.length() > 0;
        MutableLiveData<Boolean> validity = vm.getValidity();
        // Sets the value only when it differs, so typing a second character leaves true in place
        // and observers are not notified again.
        if (!Boolean.valueOf(notEmpty).equals(validity.getValue())) {
            validity.setValue(Boolean.valueOf(notEmpty));
        }
    }
}
