package ai.moises.ui;

/**
 * Holds the SwitchingProvider passed in; the final field never changes afterwards.
 */
public final class ProviderAdapter {
    public final SwitchingProvider switchingProvider;

    public ProviderAdapter(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }
}
