package ai.moises.ui;

/**
 * Keeps one SwitchingProvider, set once in the constructor and never reassigned.
 */
public final class SwitchingProviderHolderJ0 {
  public final SwitchingProvider provider;

  public SwitchingProviderHolderJ0(SwitchingProvider provider) {
    this.provider = provider;
  }
}
