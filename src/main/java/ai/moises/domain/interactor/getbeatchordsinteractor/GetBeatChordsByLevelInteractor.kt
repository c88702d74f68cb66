/*
 * Merges a task's beat chords with the song's chosen chord notation and an extended-chords flag,
 * picks one chord type, and rewrites each beat's chord name with that type. Because the three
 * flows are combined, a new value from any of them reruns the selection on the latest values of
 * all three, and nothing is emitted until each has emitted once. A null chords result passes
 * through as null.
 */
package ai.moises.domain.interactor.getbeatchordsinteractor

import ai.moises.data.model.BeatChord
import ai.moises.data.model.ChordType
import ai.moises.data.model.ChordsResult
import ai.moises.data.model.chordnotation.ChordNotation
import ai.moises.data.repository.chordnotationrepository.ChordNotationRepository
import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetBeatChordsByLevelInteractor(
    private val getBeatChordsInteractorImpl: GetBeatChordsInteractorImpl,
    private val chordNotationRepository: ChordNotationRepository
) {
    suspend fun getBeatChordsByChordTypeFlow(playableTask: PlayableTask): Flow<ChordsResult?> =
        combine(
            getBeatChordsInteractorImpl.invoke(playableTask),
            chordNotationRepository.getSongChordNotation(playableTask.taskId) as Flow<ChordNotation>,
            chordNotationRepository.observeSongChordNotationEntity(playableTask.taskId) as Flow<Boolean>
        ) { beatChords: ChordsResult?, songUserSelectedChordNotation: ChordNotation, showExtendedChordsSetting: Boolean ->

            beatChords?.let {
                // The first beat's chord keys decide the type used for every beat; an empty beat
                // list gives null here and so falls to Default.
                val beatChord: BeatChord? =
                    beatChords.beatChords.firstOrNull()

                // Example: the first beat has PopBasic and PopComplex keys and the notation is
                // Standard. With the flag on, the result is PopBasic; with it off, the result is
                // PopComplex, whether or not that key exists.
                val toUseChordType =
                    if ((beatChord?.chords?.keys?.size ?: 0) > 1) when (songUserSelectedChordNotation) {
                        ChordNotation.Standard ->
                            when {
                                showExtendedChordsSetting && beatChord?.chords?.containsKey(
                                    ChordType.PopBasic
                                ) == true ->
                                    ChordType.PopBasic

                                showExtendedChordsSetting && beatChord?.chords?.containsKey(
                                    ChordType.PopSimple
                                ) == true ->
                                    ChordType.PopSimple

                                else ->
                                    ChordType.PopComplex
                            }

                        ChordNotation.RealBook ->
                            when {
                                showExtendedChordsSetting && beatChord?.chords?.containsKey(
                                    ChordType.JazzBasic
                                ) == true ->
                                    ChordType.JazzBasic

                                showExtendedChordsSetting && beatChord?.chords?.containsKey(
                                    ChordType.JazzSimple
                                ) == true ->
                                    ChordType.JazzSimple

                                else ->
                                    ChordType.JazzComplex
                            }
                    } else {
                        // Reached when the first beat offers one chord type or none.
                        ChordType.Default
                    }
                val mappedChords = beatChords.beatChords.map {
                    val chordName = it.getChordFor(toUseChordType)
                    val bass = it.bass
                    // Example: chord "C" with bass "E" becomes "C/E"; with no bass it stays "C".
                    val chordNameWithSymbol = if (bass != null) "$chordName/$bass" else chordName
                    BeatChord.withPreviousChord(
                        it,
                        chordNameWithSymbol
                    )
                }
                // Only the beat list is replaced; the other fields of the result carry over
                // unchanged.
                beatChords.copy(beatChords = mappedChords)
            }
        }
}
