/*
 * Keeps the SwitchingProvider it was built with in a final public field.
 */
package ai.moises.ui;

public final class ProviderHandle {
    public final SwitchingProvider switchingProvider;

    public ProviderHandle(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }
}
