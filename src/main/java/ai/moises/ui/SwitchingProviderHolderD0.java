package ai.moises.ui;

/**
 * Keeps one SwitchingProvider, set once in the constructor and never reassigned.
 */
public final class SwitchingProviderHolderD0 {
  public final SwitchingProvider provider;

  public SwitchingProviderHolderD0(SwitchingProvider provider) {
    this.provider = provider;
  }
}
