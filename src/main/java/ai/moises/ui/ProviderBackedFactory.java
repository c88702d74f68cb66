/*
 * Stores the ComponentProvider it was constructed with as a final field.
 */
package ai.moises.ui;

public final class ProviderBackedFactory {
  public final ComponentProvider provider;

  public ProviderBackedFactory(ComponentProvider provider) {
    this.provider = provider;
  }
}
