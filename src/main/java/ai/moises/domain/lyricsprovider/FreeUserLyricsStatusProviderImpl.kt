/*
 * Builds a lyrics-state flow for one request by merging three sources: the current user, the
 * lyrics status from the sections source and the task flow for the same request id. Each merged
 * LyricsPack is passed to a LyricsStatusCollector, which is given this provider and the outer
 * flow's collector to emit into.
 */
package ai.moises.domain.lyricsprovider

import ai.moises.data.dao.MultiRoleHolder
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

class FreeUserLyricsStatusProviderImpl(
    val userRepository: UserMarker,
    val sectionsSource: SectionsForLyricsStatusProviderImpl,
    val getTaskDurationInteractor: MultiRoleHolder
) : LyricsProvider {
    override fun fetchLyrics(requestId: String): Flow<LyricsState> = flow {
        combineUserLyricsStatusAndPlayableTaskFlow(
            requestId,
            sectionsSource
        ).collect(LyricsStatusCollector(0, this@FreeUserLyricsStatusProviderImpl, this))
    }

    private suspend fun combineUserLyricsStatusAndPlayableTaskFlow(
        requestId: String,
        sectionsSource: SectionsForLyricsStatusProviderImpl,
    ): Flow<LyricsPack> {
        val lyricsStatusFlow = sectionsSource.fetchLyrics(requestId)
        // The cast requires userRepository to be a UserRepositoryImpl; any other UserMarker throws
        // ClassCastException when the flow is collected.
        val userFlow = (userRepository as UserRepositoryImpl).getCurrentUserAsFlow()
        val taskDurationFlow = getTaskDurationInteractor.observeTaskFlow(requestId)
        // combine emits nothing until all three flows have emitted once, then emits a new pack
        // with the latest values whenever any one of them emits.
        return combine(
            userFlow,
            lyricsStatusFlow,
            taskDurationFlow
        ) { user, lyricsStatus, taskDuration ->
            LyricsPack(user, lyricsStatus, taskDuration)
        }
    }
}
