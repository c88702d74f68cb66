package ai.moises.ui;

/**
 * Keeps one ComponentProvider, set once in the constructor and never reassigned.
 */
public final class ProviderBoundFactory {
  public final ComponentProvider provider;

  public ProviderBoundFactory(ComponentProvider provider) {
    this.provider = provider;
  }
}
