package ai.moises.ui;

/**
 * Holds the SwitchingProvider passed in; the final field never changes afterwards.
 */
public final class ProviderAccess {
    public final SwitchingProvider switchingProvider;

    public ProviderAccess(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }
}
