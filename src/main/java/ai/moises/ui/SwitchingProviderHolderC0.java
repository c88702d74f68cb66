package ai.moises.ui;

/**
 * Keeps one SwitchingProvider, set once in the constructor and never reassigned.
 */
public final class SwitchingProviderHolderC0 {
  public final SwitchingProvider provider;

  public SwitchingProviderHolderC0(SwitchingProvider provider) {
    this.provider = provider;
  }
}
