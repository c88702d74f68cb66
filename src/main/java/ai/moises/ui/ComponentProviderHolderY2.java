package ai.moises.ui;

/**
 * Keeps one ComponentProvider, set once in the constructor and never reassigned.
 */
public final class ComponentProviderHolderY2 {
  public final ComponentProvider provider;

  public ComponentProviderHolderY2(ComponentProvider provider) {
    this.provider = provider;
  }
}
