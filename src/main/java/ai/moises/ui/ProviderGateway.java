/*
 * Stores the SwitchingProvider passed to its constructor and exposes it as a public field.
 */
package ai.moises.ui;

public final class ProviderGateway {
    public final SwitchingProvider switchingProvider;

    public ProviderGateway(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }
}
