/*
 * Wraps a SwitchingProvider supplied at construction; the reference cannot be reassigned later.
 */
package ai.moises.ui;

public final class ProviderHolder {
    public final SwitchingProvider switchingProvider;

    public ProviderHolder(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }
}
