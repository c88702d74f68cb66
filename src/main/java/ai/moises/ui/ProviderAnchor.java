package ai.moises.ui;

/**
 * Holds the SwitchingProvider passed in; the final field never changes afterwards.
 */
public final class ProviderAnchor {
    public final SwitchingProvider switchingProvider;

    public ProviderAnchor(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }
}
