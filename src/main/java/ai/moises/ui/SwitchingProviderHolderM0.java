package ai.moises.ui;

/**
 * Keeps one SwitchingProvider, set once in the constructor and never reassigned.
 */
public final class SwitchingProviderHolderM0 {
  public final SwitchingProvider provider;

  public SwitchingProviderHolderM0(SwitchingProvider provider) {
    this.provider = provider;
  }
}
