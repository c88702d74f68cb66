/*
 * Terminal state for one playlist's failed operation, holding the thrown exception.
 */
package ai.moises.domain.playlistusubscriber

public data class Fail(
    public val playlistId: String,
    public val exception: Throwable,
) : PlaylistSubscriptionState()
