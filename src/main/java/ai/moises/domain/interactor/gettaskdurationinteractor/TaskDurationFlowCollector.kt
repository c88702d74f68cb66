/*
 * Maps every incoming Task to exactly one duration value and emits it downstream. The duration is
 * looked up through the track repository of the given holder, which is cast to
 * TrackRepositoryImpl.
 */
package ai.moises.domain.interactor.gettaskdurationinteractor

import ai.moises.data.dao.MultiRoleHolder
import ai.moises.data.model.OperationStatus
import ai.moises.data.model.Task
import ai.moises.data.model.operations.SeparateOperation
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the duration of the first track of the task's last completed separation, or 0 when there is none.
 */
class TaskDurationFlowCollector(
    private val downstream: FlowCollector<Long>,
    private val database: MultiRoleHolder
) : FlowCollector<Task> {
    override suspend fun emit(value: Task) {
        // The last completed separate operation in list order wins over earlier completed ones;
        // operations with any other status are ignored.
        val track = value.operations.filterIsInstance<SeparateOperation>()
            .lastOrNull { it.status == OperationStatus.Completed }
            ?.let {
                it.tracksList?.firstOrNull()
            }
        // No completed operation, a null or empty track list, or a null repository duration each
        // yield 0L, so every task still produces one emission.
        val duration = when (track) {
            null -> 0L
            else -> (database.trackRepository as TrackRepositoryImpl).getTrackDuration(track) ?: 0L
        }
        downstream.emit(duration)
    }
}
