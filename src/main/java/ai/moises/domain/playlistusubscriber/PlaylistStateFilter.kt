/*
 * Wraps a collector so it sees states for only one playlist. InProgress, Success and Fail for any
 * other id are replaced by the idle state, and every other state passes through unchanged. The
 * result is then forwarded to the wrapped collector.
 */
package ai.moises.domain.playlistusubscriber

import kotlinx.coroutines.flow.FlowCollector

public class PlaylistStateFilter(
    public val upstream: FlowCollector<PlaylistSubscriptionState>,
    public val playlistId: String,
) : FlowCollector<PlaylistSubscriptionState> {
    override suspend fun emit(value: PlaylistSubscriptionState) {
        // Map non matching states to Idle
        val filteredValue = when (value) {
            is InProgress ->
                if (value.playlistId != playlistId) {
                    // Example: a filter for "a" that receives InProgress("b") emits idle instead,
                    // so the collector never reports another playlist's progress.
                    PlaylistSubscriptionIdle.INSTANCE
                } else {
                    value
                }

            is Success ->
                if (value.playlistId != playlistId) {
                    PlaylistSubscriptionIdle.INSTANCE
                } else {
                    value
                }

            is Fail ->
                if (value.playlistId != playlistId) {
                    PlaylistSubscriptionIdle.INSTANCE
                } else {
                    value
                }

            else -> value
        }

        // Skip null values
        if (filteredValue != null) {
            upstream.emit(filteredValue)
        }
    }
}
