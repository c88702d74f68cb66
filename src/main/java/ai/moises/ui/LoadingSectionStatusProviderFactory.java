package ai.moises.ui;

/**
 * Holds the SwitchingProvider passed in; the final field never changes afterwards.
 */
public final class LoadingSectionStatusProviderFactory {
    public final SwitchingProvider switchingProvider;

    public LoadingSectionStatusProviderFactory(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }
}
