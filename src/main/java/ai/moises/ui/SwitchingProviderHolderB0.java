package ai.moises.ui;

/**
 * Keeps one SwitchingProvider, set once in the constructor and never reassigned.
 */
public final class SwitchingProviderHolderB0 {
  public final SwitchingProvider provider;

  public SwitchingProviderHolderB0(SwitchingProvider provider) {
    this.provider = provider;
  }
}
