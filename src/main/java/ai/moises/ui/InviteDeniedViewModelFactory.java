/*
 * Keeps the ComponentProvider it is constructed with as a public field.
 */
package ai.moises.ui;

public final class InviteDeniedViewModelFactory {
  public final ComponentProvider provider;

  public InviteDeniedViewModelFactory(ComponentProvider provider) {
    this.provider = provider;
  }
}
