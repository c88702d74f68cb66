package ai.moises.ui;

/**
 * Keeps one SwitchingProvider, set once in the constructor and never reassigned.
 */
public final class SwitchingProviderHolderI0 {
  public final SwitchingProvider provider;

  public SwitchingProviderHolderI0(SwitchingProvider provider) {
    this.provider = provider;
  }
}
