package ai.moises.ui;

/**
 * Keeps one SwitchingProvider, set once in the constructor and never reassigned.
 */
public final class SwitchingProviderHolderF0 {
  public final SwitchingProvider provider;

  public SwitchingProviderHolderF0(SwitchingProvider provider) {
    this.provider = provider;
  }
}
