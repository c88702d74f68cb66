/*
 * Stores the ComponentProvider passed to its constructor in a public field.
 */
package ai.moises.ui;

public final class SecondaryResourceFactory {
  public final ComponentProvider provider;

  public SecondaryResourceFactory(ComponentProvider provider) {
    this.provider = provider;
  }
}
