package ai.moises.ui;

/**
 * Keeps one ComponentProvider, set once in the constructor and never reassigned.
 */
public final class ComponentProviderHolderD2 {
  public final ComponentProvider provider;

  public ComponentProviderHolderD2(ComponentProvider provider) {
    this.provider = provider;
  }
}
