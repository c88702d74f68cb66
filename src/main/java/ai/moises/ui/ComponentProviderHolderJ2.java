package ai.moises.ui;

/**
 * Keeps one ComponentProvider, set once in the constructor and never reassigned.
 */
public final class ComponentProviderHolderJ2 {
  public final ComponentProvider provider;

  public ComponentProviderHolderJ2(ComponentProvider provider) {
    this.provider = provider;
  }
}
