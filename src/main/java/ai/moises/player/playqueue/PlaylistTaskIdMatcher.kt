/*
 * A predicate that matches tasks whose playlistTaskId equals the given string, so a different or
 * null playlistTaskId does not match.
 */
package ai.moises.player.playqueue

import ai.moises.domain.model.PlayableTask

internal class PlaylistTaskIdMatcher(
    private val playlistTaskId: String,
) : (PlayableTask) -> Boolean {

    override fun invoke(task: PlayableTask): Boolean =
        task.playlistTaskId == playlistTaskId
}
