/*
 * Retains one SwitchingProvider from its constructor as public state, with no methods.
 */
package ai.moises.ui;

public final class ProviderKeeper {
    public final SwitchingProvider switchingProvider;

    public ProviderKeeper(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }
}
