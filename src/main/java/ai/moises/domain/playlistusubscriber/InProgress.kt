/*
 * State marking that work on the given playlist id is running.
 */
package ai.moises.domain.playlistusubscriber

public data class InProgress(public val playlistId: String) : PlaylistSubscriptionState()
