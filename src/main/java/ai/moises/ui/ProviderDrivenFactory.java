package ai.moises.ui;

/**
 * Keeps one ComponentProvider, set once in the constructor and never reassigned.
 */
public final class ProviderDrivenFactory {
  public final ComponentProvider provider;

  public ProviderDrivenFactory(ComponentProvider provider) {
    this.provider = provider;
  }
}
