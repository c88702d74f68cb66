/*
 * Stores the ComponentProvider given to its constructor as a public field.
 */
package ai.moises.ui;

public final class PlaylistComponent {
  public final ComponentProvider provider;

  public PlaylistComponent(ComponentProvider provider) {
    this.provider = provider;
  }
}
