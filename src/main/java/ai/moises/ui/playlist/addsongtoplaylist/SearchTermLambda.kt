/*
 * Applies a search query to the view model's task data source factory, then invalidates the
 * current data source so paging reloads with the new query and status filter.
 */
package ai.moises.ui.playlist.addsongtoplaylist

import ai.moises.data.datamapper.ModelMapper
import ai.moises.data.model.OperationStatusFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SearchTermLambda(val isPriority: Boolean, val viewModel: AddSongToPlaylistViewModel, val query: String) {
    suspend fun invoke(scope: CoroutineScope) {
        // Debounce searches that are not marked as priority
        if (!isPriority) {
            delay(300L)
        }
        val factory = viewModel.taskRepo
        // Nothing happens if this runs before SetupTasksList has assigned taskRepo.
        if (factory != null) {
            // Limits results to tasks with pending or completed operations; the mapped list is
            // stored in trackIds.
            val statusFilters = ModelMapper.OperationStatusFilterMapper.map(null, OperationStatusFilter.PendingOrCompleted) as List<String>
            factory.query = query
            factory.trackIds = statusFilters
            val dataSource = factory.pageState.value
            if (dataSource != null) {
                dataSource.invalidate()
            }
        }
    }
}
