/*
 * Empty marker type that InviteDeniedFragmentBase casts its component to.
 */
package ai.moises.ui.invitedenied;

public interface InviteDeniedEntryPoint {
}
