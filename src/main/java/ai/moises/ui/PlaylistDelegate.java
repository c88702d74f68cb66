/*
 * Holds the ComponentProvider passed at construction in one public final field.
 */
package ai.moises.ui;

public final class PlaylistDelegate {
  public final ComponentProvider provider;

  public PlaylistDelegate(ComponentProvider provider) {
    this.provider = provider;
  }
}
