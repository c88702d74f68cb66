package ai.moises.domain.sectionprovider

import ai.moises.data.dao.MultiRoleHolder
import dispatchers.DispatcherProvider
import kotlin.coroutines.g
import kotlinx.coroutines.D
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class PadSectionStatusProvider(
    dispatcher: DispatcherProvider,
    private val getTaskDurationInteractor: MultiRoleHolder,
    private val next: UserLimitedSectionStatusProvider,
) {
    private val scope = D.a(g.d(dispatcher, D.c()))

    suspend fun getSectionStatus(taskId: String): Flow<SectionState> {
        // stateIn suspends until the first duration value arrives, so this call waits for it.
        val durationFlow = getTaskDurationInteractor.observeTaskFlow(taskId).stateIn(scope)
        // The duration is discarded; each duration change re-emits the latest section state.
        return combine(next.getSectionStatus(taskId), durationFlow) { sectionState, _ -> sectionState }
    }
}
