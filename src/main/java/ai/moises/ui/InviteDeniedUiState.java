package ai.moises.ui;

/**
 * Only keeps the ComponentProvider it is given; it has no other state.
 */
public final class InviteDeniedUiState {
  public final ComponentProvider provider;

  public InviteDeniedUiState(ComponentProvider provider) {
    this.provider = provider;
  }
}
