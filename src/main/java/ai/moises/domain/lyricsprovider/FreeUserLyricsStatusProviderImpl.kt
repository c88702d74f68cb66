package ai.moises.domain.lyricsprovider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

class FreeUserLyricsStatusProviderImpl(
    private val lyricsStatusRepository: LyricsStatusRepository,
) : UserLyricsStatusProvider {
    /**
     * Repository flows are obtained and combined only when collection starts, once per collector.
     */
    override fun getLyricsStatus(taskId: String): Flow<LyricsState> = flow {
        combineUserLyricsStatusAndPlayableTaskFlow(taskId, lyricsStatusRepository).collect { status ->
            emit(lyricsStatusRepository.resolveLyricsState(status))
        }
    }

    // Joins the user, the playable task and the numeric lyrics state into one flow.
    private suspend fun combineUserLyricsStatusAndPlayableTaskFlow(
        taskId: String,
        repository: LyricsStatusRepository,
    ): Flow<UserPlayableTaskStatus> {
        val userFlow = repository.getUserFlow()
        val playableTaskFlow = repository.getPlayableTaskFlow(taskId)
        val lyricsUsageFlow = repository.getFreeLyricsUsageFlow()
        // No status is emitted until all three flows have produced a value; after that, a change
        // in any one re-emits with the latest values of the other two.
        return combine(userFlow, playableTaskFlow, lyricsUsageFlow) { user, playableTask, lyricsUsage ->
            UserPlayableTaskStatus(user, playableTask, lyricsUsage)
        }
    }
}
