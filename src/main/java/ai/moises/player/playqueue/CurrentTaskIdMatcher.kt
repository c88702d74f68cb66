/*
 * A predicate that matches any task whose taskId equals the taskId of the task given at
 * construction.
 */
package ai.moises.player.playqueue

import ai.moises.domain.model.PlayableTask

internal class CurrentTaskIdMatcher(
    private val currentTask: PlayableTask,
) : (PlayableTask) -> Boolean {

    override fun invoke(task: PlayableTask): Boolean =
        task.taskId == currentTask.taskId
}
