/*
 * Keeps the ComponentProvider passed to its constructor in a public final field.
 */
package ai.moises.ui;

public final class DialogDependencies {
  public final ComponentProvider provider;

  public DialogDependencies(ComponentProvider provider) {
    this.provider = provider;
  }
}
