/*
 * Keeps the ComponentProvider given to its constructor in one final field.
 */
package ai.moises.ui;

public final class SelectTracksDependency {
  public final ComponentProvider provider;

  public SelectTracksDependency(ComponentProvider provider) {
    this.provider = provider;
  }
}
