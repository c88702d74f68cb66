/*
 * Implements InviteMembersViewModelFactory while holding the SwitchingProvider2 passed to its
 * constructor; this class overrides no method.
 */
package ai.moises.ui;

import ai.moises.ui.playlist.invitemembers.InviteMembersViewModelFactory;

public final class InviteMembersBinding implements InviteMembersViewModelFactory {
  public final SwitchingProvider2 provider;

  public InviteMembersBinding(SwitchingProvider2 provider) {
    this.provider = provider;
  }
}
