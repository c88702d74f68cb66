package ai.moises.ui.premiumgate;

public interface PremiumGateFragmentInjector {
}
