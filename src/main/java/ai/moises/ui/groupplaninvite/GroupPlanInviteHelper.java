/*
 * Declares a final class with no fields or methods of its own.
 */
package ai.moises.ui.groupplaninvite;

public final class GroupPlanInviteHelper {
}
