/*
 * Holds the two strings the invite-denied screen shows, its title and description.
 */
package ai.moises.ui.invitedenied

data class InviteDeniedUiState(val title: String, val description: String)
