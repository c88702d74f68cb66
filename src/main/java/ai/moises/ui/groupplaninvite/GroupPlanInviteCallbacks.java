/*
 * Declares an interface with no members in the group plan invite package.
 */
package ai.moises.ui.groupplaninvite;

public interface GroupPlanInviteCallbacks {
}
