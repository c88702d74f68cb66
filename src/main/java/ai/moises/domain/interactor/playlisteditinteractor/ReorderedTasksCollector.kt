/*
 * Forwards each task list downstream with the interactor's pending reorders applied.
 */
package ai.moises.domain.interactor.playlisteditinteractor

import ai.moises.data.model.Task
import kotlinx.coroutines.flow.FlowCollector

internal class ReorderedTasksCollector(
    private val upstream: FlowCollector<List<Task>>,
    private val interactor: PlaylistEditInteractorImpl
) : FlowCollector<List<Task>> {

    override suspend fun emit(value: List<Task>) {
        // Reorders are read from the edit state at each emission.
        upstream.emit(interactor.applyReorders(value))
    }
}
