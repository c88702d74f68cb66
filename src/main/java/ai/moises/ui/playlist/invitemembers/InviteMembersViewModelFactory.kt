package ai.moises.ui.playlist.invitemembers

/**
 * The assisted factory that hiltViewModel hands to the invite members screen's creation callback
 * ([inviteMembersViewModel]); the component implements it.
 */
interface InviteMembersViewModelFactory
