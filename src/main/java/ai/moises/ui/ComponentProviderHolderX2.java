package ai.moises.ui;

/**
 * Keeps one ComponentProvider, set once in the constructor and never reassigned.
 */
public final class ComponentProviderHolderX2 {
  public final ComponentProvider provider;

  public ComponentProviderHolderX2(ComponentProvider provider) {
    this.provider = provider;
  }
}
