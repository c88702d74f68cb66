/*
 * Stores the SwitchingProvider handed to its constructor; it declares no methods.
 */
package ai.moises.ui;

public final class ProviderRelay {
    public final SwitchingProvider switchingProvider;

    public ProviderRelay(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }
}
