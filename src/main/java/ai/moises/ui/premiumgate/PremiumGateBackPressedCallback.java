/*
 * Back-press handler that is enabled from construction and sends every back press to the
 * fragment's closeWithResult.
 */
package ai.moises.ui.premiumgate;

public final class PremiumGateBackPressedCallback extends androidx.activity.OnBackPressedCallback {
    public final PremiumGateFragment fragment;

    public PremiumGateBackPressedCallback(PremiumGateFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        this.fragment.closeWithResult();
    }
}
