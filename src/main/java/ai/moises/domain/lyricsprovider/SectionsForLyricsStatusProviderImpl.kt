package ai.moises.domain.lyricsprovider

import ai.moises.domain.interactor.getselectedsectionsinteractor.GetSelectedSectionsInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

class SectionsForLyricsStatusProviderImpl(
    internal val lyricsStatusProvider: TrimmedLyricsStatusProviderImpl,
    internal val getSelectedSectionsInteractor: GetSelectedSectionsInteractor
) : LyricsProvider {

    /**
     * Nothing is emitted until both the trimmed lyrics and the selected sections have produced a
     * value; after that, a change in either re-emits. LyricsStatusCollector (kind 2) keeps only
     * the lyrics inside the selected sections.
     */
    override fun fetchLyrics(taskId: String): Flow<LyricsState> = flow {
        combine(
            lyricsStatusProvider.fetchLyrics(taskId),
            getSelectedSectionsInteractor(taskId)
        ) { lyricsState, selectedSections ->
            SectionsLyricsPack(lyricsState, selectedSections)
        }.collect(LyricsStatusCollector(2, this@SectionsForLyricsStatusProviderImpl, this))
    }
}
