package ai.moises.domain.interactor.songeditinteractor

import ai.moises.data.model.TaskChanges
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits whether the collected changes have a title of valid length
 * that differs from the pending changes of the interactor
 */
class TaskChangedFilter(
    private val downstream: FlowCollector<Boolean>,
    private val interactor: SongEditInteractorImpl
) : FlowCollector<TaskChanges?> {

    override suspend fun emit(value: TaskChanges?) {
        val taskHasChanged = when {
            value == null -> false
            // Titles that are empty or longer than 140 characters always emit false.
            value.name.isEmpty() || value.name.count() > 140 -> false
            else -> value.name != interactor.pendingChanges?.name
        }

        // If pendingChanges is null, any title of valid length counts as changed.
        downstream.emit(taskHasChanged)
    }
}
