package ai.moises.ui;

/**
 * Keeps one SwitchingProvider, set once in the constructor and never reassigned.
 */
public final class SwitchingProviderHolderO0 {
  public final SwitchingProvider provider;

  public SwitchingProviderHolderO0(SwitchingProvider provider) {
    this.provider = provider;
  }
}
