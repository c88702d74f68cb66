/*
 * Holds the ComponentProvider passed to its constructor in a public final field.
 */
package ai.moises.ui;

public final class ProviderLinkedFactory {
  public final ComponentProvider provider;

  public ProviderLinkedFactory(ComponentProvider provider) {
    this.provider = provider;
  }
}
