package ai.moises.ui;

/**
 * Keeps one ComponentProvider, set once in the constructor and never reassigned.
 */
public final class ComponentProviderHolderF {
  public final ComponentProvider provider;

  public ComponentProviderHolderF(ComponentProvider provider) {
    this.provider = provider;
  }
}
