/*
 * Tests candidates by calling isSameTask on each one, with the stored task as the argument.
 */
package ai.moises.extension

import ai.moises.domain.model.PlayableTask

internal class PlayableTaskMatchPredicate(
    private val playableTask: PlayableTask,
) : Function1<PlayableTask, Boolean> {

    override fun invoke(candidate: PlayableTask): Boolean {
        return candidate.isSameTask(playableTask)
    }
}
