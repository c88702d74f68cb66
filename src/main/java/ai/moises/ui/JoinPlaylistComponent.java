package ai.moises.ui;

/**
 * Built by ComponentProvider index 11, which passes itself in as the provider; the join-playlist
 * kind of the shared view model factory reads its modules through it.
 */
public final class JoinPlaylistComponent {
  public final ComponentProvider componentProvider;

  public JoinPlaylistComponent(ComponentProvider componentProvider) {
    this.componentProvider = componentProvider;
  }
}
