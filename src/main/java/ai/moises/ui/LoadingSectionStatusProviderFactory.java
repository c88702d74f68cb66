/*
 * Holds one SwitchingProvider, given at construction, in the public component field.
 */
package ai.moises.ui;

public final class LoadingSectionStatusProviderFactory {
    public final SwitchingProvider component;

    public LoadingSectionStatusProviderFactory(SwitchingProvider switchingProvider) {
        this.component = switchingProvider;
    }
}
