/*
 * Keeps one SwitchingProvider, supplied at construction, in the public final component field.
 */
package ai.moises.ui;

public final class UserLimitedSectionStatusProviderFactory {
    public final SwitchingProvider component;

    public UserLimitedSectionStatusProviderFactory(SwitchingProvider switchingProvider) {
        this.component = switchingProvider;
    }
}
