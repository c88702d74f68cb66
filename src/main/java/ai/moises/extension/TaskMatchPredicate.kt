/*
 * Tests candidates by calling matchesTask on each one, with the stored task as the argument.
 */
package ai.moises.extension

import ai.moises.data.model.Task

internal class TaskMatchPredicate(
    private val task: Task,
) : Function1<Task, Boolean> {

    override fun invoke(candidate: Task): Boolean {
        return candidate.matchesTask(task)
    }
}
