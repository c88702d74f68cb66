/*
 * Terminal state recording that the operation on one playlist id succeeded.
 */
package ai.moises.domain.playlistusubscriber

public data class Success(public val playlistId: String) : PlaylistSubscriptionState()
