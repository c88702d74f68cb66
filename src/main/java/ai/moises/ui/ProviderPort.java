/*
 * Exposes the SwitchingProvider passed at construction through a public final field.
 */
package ai.moises.ui;

public final class ProviderPort {
    public final SwitchingProvider switchingProvider;

    public ProviderPort(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }
}
