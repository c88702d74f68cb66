package ai.moises.ui;

/**
 * Keeps one SwitchingProvider, set once in the constructor and never reassigned.
 */
public final class SwitchingProviderHolderK0 {
  public final SwitchingProvider provider;

  public SwitchingProviderHolderK0(SwitchingProvider provider) {
    this.provider = provider;
  }
}
