// View binding of res/layout/premium_gate.xml, written as the Android build generates it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

public final class PremiumGateBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;
    public final android.view.View buySubscriptionButton;
    public final android.view.View closePaywallButton;
    public final android.widget.TextView disclaimerText;
    public final android.view.View monthlyOption;
    public final android.view.View monthlySkeleton;
    public final android.view.View premiumGateCampaignName;
    public final android.view.View restorePurchaseButton;
    public final android.view.View tabsComposeView;
    public final android.view.View title;
    public final android.view.View yearlyOption;
    public final android.view.View yearlySkeleton;

    private PremiumGateBinding(View rootView, android.view.View buySubscriptionButton, android.view.View closePaywallButton, android.widget.TextView disclaimerText, android.view.View monthlyOption, android.view.View monthlySkeleton, android.view.View premiumGateCampaignName, android.view.View restorePurchaseButton, android.view.View tabsComposeView, android.view.View title, android.view.View yearlyOption, android.view.View yearlySkeleton) {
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
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PremiumGateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PremiumGateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.premium_gate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PremiumGateBinding bind(View rootView) {
        return new PremiumGateBinding(rootView, (android.view.View) rootView.findViewById(R.id.buySubscriptionButton), (android.view.View) rootView.findViewById(R.id.closePaywallButton), (android.widget.TextView) rootView.findViewById(R.id.disclaimerText), (android.view.View) rootView.findViewById(R.id.monthlyOption), (android.view.View) rootView.findViewById(R.id.monthlySkeleton), (android.view.View) rootView.findViewById(R.id.premiumGateCampaignName), (android.view.View) rootView.findViewById(R.id.restorePurchaseButton), (android.view.View) rootView.findViewById(R.id.tabsComposeView), (android.view.View) rootView.findViewById(R.id.title), (android.view.View) rootView.findViewById(R.id.yearlyOption), (android.view.View) rootView.findViewById(R.id.yearlySkeleton));
    }
}
