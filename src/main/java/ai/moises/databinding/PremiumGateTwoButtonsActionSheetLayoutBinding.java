// View binding of res/layout/premium_gate_two_buttons_action_sheet_layout.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

public final class PremiumGateTwoButtonsActionSheetLayoutBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;

    private PremiumGateTwoButtonsActionSheetLayoutBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PremiumGateTwoButtonsActionSheetLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PremiumGateTwoButtonsActionSheetLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.premium_gate_two_buttons_action_sheet_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PremiumGateTwoButtonsActionSheetLayoutBinding bind(View rootView) {
        return new PremiumGateTwoButtonsActionSheetLayoutBinding(rootView);
    }
}
