package ai.moises.ui;

/**
 * Only keeps the ComponentProvider it is given; it has no other state.
 */
public final class AppComponent2 {
  public final ComponentProvider provider;

  public AppComponent2(ComponentProvider provider) {
    this.provider = provider;
  }
}
