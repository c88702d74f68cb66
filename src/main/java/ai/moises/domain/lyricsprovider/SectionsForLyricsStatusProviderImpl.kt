package ai.moises.domain.lyricsprovider

import ai.moises.data.model.TimeRegion
import ai.moises.domain.interactor.getselectedsectionsinteractor.GetSelectedSectionsInteractor

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class SectionsForLyricsStatusProviderImpl @Inject constructor(
    private val lyricsProvider: TrimmedLyricsStatusProviderImpl,
    internal val getSelectedSectionsInteractor: GetSelectedSectionsInteractor
) : LyricsProvider<SectionsLyricsPack> {

    /**
     * Cold flow: each collector builds its own combine. Nothing is emitted until both the trimmed
     * lyrics and the selected sections have produced a value. After that, a change in either
     * re-emits.
     */
    override fun getLyricsStatus(taskId: String): Flow<SectionsLyricsPack> = flow {
        emitAll(
            combine(
                flow = lyricsProvider.getLyricsStatus(taskId),
                flow2 = getSelectedSectionsInteractor.getSelectedSections()
            ) { (lyricsState, trim), selected ->
                val lyricsStatus = when (lyricsState) {
                    is LyricsState.Available -> {
                        // Only Available lyrics are filtered and rebased by the trim start here.
                        // Every other state passes through unchanged.
                        val segmentedLyrics = lyricsState.lyrics.copy(
                            lines = lyricsState.lyrics.lines
                                .filter { line ->
                                    with(trim) { line within TimeRegion(start + start, start + end) }
                                }
                                .map { line ->
                                    line.copy(start = line.start - trim.start)
                                }
                        )
                        lyricsState.copy(lyrics = segmentedLyrics)
                    }

                    else -> lyricsState
                }
                SectionsLyricsPack(lyricsStatus, selected)
            }
        )
    }
}
