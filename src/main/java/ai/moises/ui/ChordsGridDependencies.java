/*
 * Keeps the ComponentProvider passed to its constructor as the public field parent.
 */
package ai.moises.ui;

public final class ChordsGridDependencies {
  public final ComponentProvider parent;

  public ChordsGridDependencies(ComponentProvider provider) {
    this.parent = provider;
  }
}
