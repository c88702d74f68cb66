package ai.moises.ui.premiumgate;

/**
 * Each back press routed here closes the fragment with a result.
 */
public final class PremiumGateBackPressedCallback extends androidx.activity.s_2 {
    public final PremiumGateFragment fragment;

    public PremiumGateBackPressedCallback(PremiumGateFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void b() {
        this.fragment.closeWithResult();
    }
}
