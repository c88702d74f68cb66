package ai.moises.ui;

/**
 * Holds the SwitchingProvider passed in; the final field never changes afterwards.
 */
public final class ProviderWrapper {
    public final SwitchingProvider switchingProvider;

    public ProviderWrapper(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }
}
