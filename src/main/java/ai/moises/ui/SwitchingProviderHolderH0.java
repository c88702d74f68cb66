package ai.moises.ui;

/**
 * Keeps one SwitchingProvider, set once in the constructor and never reassigned.
 */
public final class SwitchingProviderHolderH0 {
  public final SwitchingProvider provider;

  public SwitchingProviderHolderH0(SwitchingProvider provider) {
    this.provider = provider;
  }
}
