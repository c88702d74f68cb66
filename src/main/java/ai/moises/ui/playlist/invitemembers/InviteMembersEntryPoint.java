package ai.moises.ui.playlist.invitemembers;

/**
 * Marker interface with no members: the UI component implements it, as the entry point of this
 * screen's injection.
 */
public interface InviteMembersEntryPoint {
}
