package ai.moises.ui.basefullscreenfragment;

import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.login.DeviceAuthDialog;

/**
 * Dialog whose back press depends on which fragment built it; the second constructor always uses a
 * fixed theme resource.
 */
public final class FullScreenBackDialog extends Dialog {
    // 0: dialog of a BaseFullScreenFragment, any other value: dialog of a DeviceAuthDialog
    public final int type;
    public final DialogFragment fragment;

    public FullScreenBackDialog(BaseFullScreenFragment fullScreenFragment, Context context, int themeResId) {
        super(context, themeResId);
        this.type = 0;
        this.fragment = fullScreenFragment;
    }

    public FullScreenBackDialog(DeviceAuthDialog deviceAuthDialog, FragmentActivity activity) {
        super(activity, 2132084209);
        this.type = 1;
        this.fragment = deviceAuthDialog;
    }

    @Override
    public final void onBackPressed() {
        // Type 0 hands the back press to the fragment's back-press dispatcher and skips the default
        // dialog behaviour. Any other type uses Dialog.onBackPressed.
        switch (type) {
            case 0:
                ((BaseFullScreenFragment) this.fragment).getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                super.onBackPressed();
                return;
        }
    }
}
