/*
 * Stores the SwitchingProvider received at construction in a final, publicly readable field.
 */
package ai.moises.ui;

public final class ProviderLink {
    public final SwitchingProvider switchingProvider;

    public ProviderLink(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }
}
