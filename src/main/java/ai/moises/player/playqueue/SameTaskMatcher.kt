/*
 * A predicate that matches a task when isSameTask reports it as the same as the task given at
 * construction.
 */
package ai.moises.player.playqueue

import ai.moises.domain.model.PlayableTask

internal class SameTaskMatcher(
    private val playableTask: PlayableTask,
) : (PlayableTask) -> Boolean {

    override fun invoke(task: PlayableTask): Boolean =
        task.isSameTask(playableTask)
}
