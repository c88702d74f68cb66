/*
 * Keeps the ComponentProvider given to its constructor in a public field.
 */
package ai.moises.ui;

public final class PrimaryResourceFactory {
  public final ComponentProvider provider;

  public PrimaryResourceFactory(ComponentProvider provider) {
    this.provider = provider;
  }
}
