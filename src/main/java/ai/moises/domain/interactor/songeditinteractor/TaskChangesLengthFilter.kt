package ai.moises.domain.interactor.songeditinteractor

import ai.moises.data.model.TaskChanges
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits whether the collected changes have a title of valid length;
 * changes without a title count as valid
 */
class TaskChangesLengthFilter(
    private val downstream: FlowCollector<Boolean>,
    private val interactor: SongEditInteractorImpl
) : FlowCollector<TaskChanges?> {

    override suspend fun emit(value: TaskChanges?) {
        // Title is null only when the changes are null, so null changes emit true.
        val isValidSize = when (val title = value?.name) {
            null -> true
            else -> when {
                // Counts UTF-16 chars, so 140 characters is the inclusive upper limit.
                title.count() > 0 && title.count() <= 140 -> true
                else -> false
            }
        }

        downstream.emit(isValidSize)
    }
}
