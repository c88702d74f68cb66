package ai.moises.ui;

/**
 * Keeps one SwitchingProvider, set once in the constructor and never reassigned.
 */
public final class SwitchingProviderHolderN0 {
  public final SwitchingProvider provider;

  public SwitchingProviderHolderN0(SwitchingProvider provider) {
    this.provider = provider;
  }
}
