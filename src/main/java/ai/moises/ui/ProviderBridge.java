/*
 * Wraps one SwitchingProvider, fixed at construction, in a public final field.
 */
package ai.moises.ui;

public final class ProviderBridge {
    public final SwitchingProvider switchingProvider;

    public ProviderBridge(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }
}
