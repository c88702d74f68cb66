/*
 * Holds one SwitchingProvider given at construction; it declares no methods.
 */
package ai.moises.ui;

public final class ProviderEnvelope {
    public final SwitchingProvider switchingProvider;

    public ProviderEnvelope(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }
}
