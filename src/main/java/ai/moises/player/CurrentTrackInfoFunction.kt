/*
 * Builds track info from the current playable task plus the given position and bitmap; with no
 * current task it yields null, which TrackInfoMetadataUpdater ignores.
 */
package ai.moises.player

import ai.moises.domain.model.PlayableTask
import android.graphics.Bitmap
import kotlinx.coroutines.flow.first

internal class CurrentTrackInfoFunction(
    private val playerSession: PlayerMediaSession
) : suspend (Long, Bitmap?) -> TrackInfo? {
    override suspend fun invoke(position: Long, bitmap: Bitmap?): TrackInfo? {
        // Only the first value is taken, so each call reads the task once.
        val task: PlayableTask? = playerSession.getCurrentPlayableTaskInteractor.invoke().first()
        return if (task != null) {
            TrackInfo(
                title = task.name,
                position = position,
                bitmap = bitmap
            )
        } else {
            null
        }
    }
}
