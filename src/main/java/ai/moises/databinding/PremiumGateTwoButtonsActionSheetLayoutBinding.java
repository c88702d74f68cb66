// View binding of res/layout/premium_gate_two_buttons_action_sheet_layout.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds the premium_gate_two_buttons_action_sheet_layout root LinearLayout to a back button, two
 * ScalaUITextView children and a benefits list view.
 */
public final class PremiumGateTwoButtonsActionSheetLayoutBinding implements androidx.viewbinding.ViewBinding {
    private final android.widget.LinearLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageButton back;
    /**
     * Found by the quaternary id; used here only as a ScalaUITextView reference.
     */
    public final ai.moises.scalaui.component.textview.ScalaUITextView quaternary;
    public final ai.moises.ui.common.premiumbenefitslist.PremiumBenefitsListView premiumBenefits;
    public final ai.moises.scalaui.component.textview.ScalaUITextView textViewProductPrice;

    /**
     * Private, so instances come only from inflate or bind; quaternary and textViewProductPrice
     * share a type, so their positions in the call decide which field each view fills.
     */
    private PremiumGateTwoButtonsActionSheetLayoutBinding(android.widget.LinearLayout rootView, androidx.appcompat.widget.AppCompatImageButton back, ai.moises.scalaui.component.textview.ScalaUITextView quaternary, ai.moises.ui.common.premiumbenefitslist.PremiumBenefitsListView premiumBenefits, ai.moises.scalaui.component.textview.ScalaUITextView textViewProductPrice) {
        this.rootView = rootView;
        this.back = back;
        this.quaternary = quaternary;
        this.premiumBenefits = premiumBenefits;
        this.textViewProductPrice = textViewProductPrice;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static PremiumGateTwoButtonsActionSheetLayoutBinding inflate(LayoutInflater inflater) {
        // Passes no parent and does not attach, leaving placement of the sheet root to the caller.
        return inflate(inflater, null, false);
    }

    public static PremiumGateTwoButtonsActionSheetLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params; adding happens below and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.premium_gate_two_buttons_action_sheet_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PremiumGateTwoButtonsActionSheetLayoutBinding bind(View rootView) {
        // The root must be a LinearLayout; each child comes from an id named like its field and is
        // null if that id is absent.
        return new PremiumGateTwoButtonsActionSheetLayoutBinding((android.widget.LinearLayout) rootView, (androidx.appcompat.widget.AppCompatImageButton) rootView.findViewById(R.id.back), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.quaternary), (ai.moises.ui.common.premiumbenefitslist.PremiumBenefitsListView) rootView.findViewById(R.id.premiumBenefits), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.textViewProductPrice));
    }
}
