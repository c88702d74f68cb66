/*
 * References a single SwitchingProvider, set by its constructor and never reassigned.
 */
package ai.moises.ui;

public final class ProviderReference {
    public final SwitchingProvider switchingProvider;

    public ProviderReference(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }
}
