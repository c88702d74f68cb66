package ai.moises.ui;

/**
 * Holds the SwitchingProvider passed in; the final field never changes afterwards.
 */
public final class UserLimitedSectionStatusProviderFactory {
    public final SwitchingProvider switchingProvider;

    public UserLimitedSectionStatusProviderFactory(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }
}
