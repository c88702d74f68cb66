/*
 * Holds one SwitchingProvider in its component field, set at construction and final.
 */
package ai.moises.ui;

public final class SectionStatusProviderFactory {
    public final SwitchingProvider component;

    public SectionStatusProviderFactory(SwitchingProvider switchingProvider) {
        this.component = switchingProvider;
    }
}
