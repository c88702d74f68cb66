package ai.moises.domain.interactor.getdemoplaylisttasksinteractor

import ai.moises.data.model.User
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the user to whether the demo playlist is shown: only when the user's preferences say it is
 * not hidden (a missing user or preference hides it).
 */
class DemoPlaylistVisibilityMapper(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        downstream.emit(value?.preferences?.demoPlaylist?.hideFromPlaylist?.not() == true)
    }
}
