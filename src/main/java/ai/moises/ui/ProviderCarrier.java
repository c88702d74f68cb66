/*
 * Carries a single SwitchingProvider reference, set once by its only constructor.
 */
package ai.moises.ui;

public final class ProviderCarrier {
    public final SwitchingProvider switchingProvider;

    public ProviderCarrier(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }
}
