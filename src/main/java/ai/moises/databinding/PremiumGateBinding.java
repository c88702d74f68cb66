// View binding of res/layout/premium_gate.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Gives typed access to fifteen views of premium_gate under an AvoidWindowInsetsLayout root:
 * purchase, close and restore controls, monthly and yearly billing options with a SkeletonLayout
 * each, several text views, a ComposeView, an anchor view and a benefits list.
 */
public final class PremiumGateBinding implements androidx.viewbinding.ViewBinding {
    private final ai.moises.ui.common.AvoidWindowInsetsLayout rootView;
    public final ai.moises.scalaui.component.button.ScalaUIButton buySubscriptionButton;
    public final androidx.appcompat.widget.AppCompatImageButton closePaywallButton;
    public final ai.moises.scalaui.component.textview.ScalaUITextView disclaimerText;
    /**
     * monthlyOption and yearlyOption share the BillingOption type and are each paired by name with
     * a SkeletonLayout, monthlySkeleton and yearlySkeleton.
     */
    public final ai.moises.ui.common.BillingOption monthlyOption;
    public final com.faltenreich.skeletonlayout.SkeletonLayout monthlySkeleton;
    public final android.widget.TextView premiumGateCampaignName;
    /**
     * Typed as a ScalaUITextView although named as a button, so only text view methods are
     * available on it without a cast.
     */
    public final ai.moises.scalaui.component.textview.ScalaUITextView restorePurchaseButton;
    public final androidx.compose.ui.platform.ComposeView tabsComposeView;
    public final android.widget.TextView title;
    public final ai.moises.ui.common.BillingOption yearlyOption;
    public final com.faltenreich.skeletonlayout.SkeletonLayout yearlySkeleton;
    /**
     * Held as a plain View, so bind's cast to View succeeds for whatever view carries the anchor
     * id.
     */
    public final android.view.View anchor;
    public final ai.moises.ui.common.premiumbenefitslist.PremiumBenefitsListView benefitsList;
    public final android.widget.TextView badge;
    public final android.widget.TextView groupPlanDisclaimer;

    /**
     * Private, so instances come only from inflate or bind; four arguments are TextView
     * (premiumGateCampaignName, title, badge, groupPlanDisclaimer), so their order in the call is
     * all that keeps each field on the right view.
     */
    private PremiumGateBinding(ai.moises.ui.common.AvoidWindowInsetsLayout rootView, ai.moises.scalaui.component.button.ScalaUIButton buySubscriptionButton, androidx.appcompat.widget.AppCompatImageButton closePaywallButton, ai.moises.scalaui.component.textview.ScalaUITextView disclaimerText, ai.moises.ui.common.BillingOption monthlyOption, com.faltenreich.skeletonlayout.SkeletonLayout monthlySkeleton, android.widget.TextView premiumGateCampaignName, ai.moises.scalaui.component.textview.ScalaUITextView restorePurchaseButton, androidx.compose.ui.platform.ComposeView tabsComposeView, android.widget.TextView title, ai.moises.ui.common.BillingOption yearlyOption, com.faltenreich.skeletonlayout.SkeletonLayout yearlySkeleton, android.view.View anchor, ai.moises.ui.common.premiumbenefitslist.PremiumBenefitsListView benefitsList, android.widget.TextView badge, android.widget.TextView groupPlanDisclaimer) {
        this.rootView = rootView;
        this.buySubscriptionButton = buySubscriptionButton;
        this.closePaywallButton = closePaywallButton;
        this.disclaimerText = disclaimerText;
        this.monthlyOption = monthlyOption;
        this.monthlySkeleton = monthlySkeleton;
        this.premiumGateCampaignName = premiumGateCampaignName;
        this.restorePurchaseButton = restorePurchaseButton;
        this.tabsComposeView = tabsComposeView;
        this.title = title;
        this.yearlyOption = yearlyOption;
        this.yearlySkeleton = yearlySkeleton;
        this.anchor = anchor;
        this.benefitsList = benefitsList;
        this.badge = badge;
        this.groupPlanDisclaimer = groupPlanDisclaimer;
    }

    @Override
    public ai.moises.ui.common.AvoidWindowInsetsLayout getRoot() {
        return rootView;
    }

    /**
     * Takes a parent in every call; a caller with no container passes null and false, which gives
     * the root no container layout params.
     */
    public static PremiumGateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the gate's own root, which bind needs to
        // cast to AvoidWindowInsetsLayout.
        View root = inflater.inflate(R.layout.premium_gate, parent, false);
        if (attachToParent) {
            // Adds the root to parent only on request; a null parent with attachToParent true
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static PremiumGateBinding bind(View rootView) {
        // Each child is found by the id named like its field and cast to that field's type; an
        // absent id leaves the field null, and a view of another type under an id throws
        // ClassCastException.
        return new PremiumGateBinding((ai.moises.ui.common.AvoidWindowInsetsLayout) rootView, (ai.moises.scalaui.component.button.ScalaUIButton) rootView.findViewById(R.id.buySubscriptionButton), (androidx.appcompat.widget.AppCompatImageButton) rootView.findViewById(R.id.closePaywallButton), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.disclaimerText), (ai.moises.ui.common.BillingOption) rootView.findViewById(R.id.monthlyOption), (com.faltenreich.skeletonlayout.SkeletonLayout) rootView.findViewById(R.id.monthlySkeleton), (android.widget.TextView) rootView.findViewById(R.id.premiumGateCampaignName), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.restorePurchaseButton), (androidx.compose.ui.platform.ComposeView) rootView.findViewById(R.id.tabsComposeView), (android.widget.TextView) rootView.findViewById(R.id.title), (ai.moises.ui.common.BillingOption) rootView.findViewById(R.id.yearlyOption), (com.faltenreich.skeletonlayout.SkeletonLayout) rootView.findViewById(R.id.yearlySkeleton), (android.view.View) rootView.findViewById(R.id.anchor), (ai.moises.ui.common.premiumbenefitslist.PremiumBenefitsListView) rootView.findViewById(R.id.benefitsList), (android.widget.TextView) rootView.findViewById(R.id.badge), (android.widget.TextView) rootView.findViewById(R.id.groupPlanDisclaimer));
    }
}
