package ai.moises.ui;

/**
 * Keeps one SwitchingProvider, set once in the constructor and never reassigned.
 */
public final class SwitchingProviderHolderG0 {
  public final SwitchingProvider provider;

  public SwitchingProviderHolderG0(SwitchingProvider provider) {
    this.provider = provider;
  }
}
