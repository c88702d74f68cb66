/*
 * Implements GroupPlanInviteCallbacks and holds the SwitchingProvider2 it was built with; no
 * method bodies appear here.
 */
package ai.moises.ui;

import ai.moises.ui.groupplaninvite.GroupPlanInviteCallbacks;

public final class GroupPlanInviteBinding implements GroupPlanInviteCallbacks {
  public final SwitchingProvider2 provider;

  public GroupPlanInviteBinding(SwitchingProvider2 provider) {
    this.provider = provider;
  }
}
