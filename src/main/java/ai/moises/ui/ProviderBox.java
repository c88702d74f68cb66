package ai.moises.ui;

/**
 * Holds the SwitchingProvider passed in; the final field never changes afterwards.
 */
public final class ProviderBox {
    public final SwitchingProvider switchingProvider;

    public ProviderBox(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }
}
