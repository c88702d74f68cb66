package ai.moises.ui;

/**
 * Keeps one SwitchingProvider, set once in the constructor and never reassigned.
 */
public final class SwitchingProviderHolderL0 {
  public final SwitchingProvider provider;

  public SwitchingProviderHolderL0(SwitchingProvider provider) {
    this.provider = provider;
  }
}
