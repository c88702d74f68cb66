/*
 * Observer condition that is true only once the current task is null, after the song has been
 * released.
 */
package ai.moises.ui.mixerhost

import ai.moises.domain.model.PlayableTask

internal object SongUpgradeTaskNullCheck : Function1<PlayableTask?, Boolean> {
    override fun invoke(task: PlayableTask?): Boolean {
        return task == null
    }
}
