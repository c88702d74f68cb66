package ai.moises.ui;

/**
 * Keeps one ComponentProvider, set once in the constructor and never reassigned.
 */
public final class ComponentProviderHolderL {
  public final ComponentProvider provider;

  public ComponentProviderHolderL(ComponentProvider provider) {
    this.provider = provider;
  }
}
