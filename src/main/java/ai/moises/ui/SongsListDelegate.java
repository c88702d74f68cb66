package ai.moises.ui;

/**
 * Only keeps the ComponentProvider it is given; it has no other state.
 */
public final class SongsListDelegate {
  public final ComponentProvider provider;

  public SongsListDelegate(ComponentProvider provider) {
    this.provider = provider;
  }
}
