/*
 * Builds a live chord-display state for one playable task by merging five flows: beat chords, the
 * mixer's trim region, capo pitch, the task's song key and the selected sections. On every
 * emission the chords are turned into points for the current region, transposed by the capo pitch
 * against the original key, normalized, then narrowed to the selected sections. The result pairs
 * those chords with a limit flag, or is null while there is no beat-chords result.
 */
package ai.moises.domain.interactor.getchordsstateinteractor

import ai.moises.data.model.ChordPoint
import ai.moises.data.model.ChordsResult
import ai.moises.data.model.ChordsStateResult
import ai.moises.data.model.SongKey
import ai.moises.data.model.TimeRegion
import ai.moises.domain.chordtransposer.ExtendedChordTransposer
import ai.moises.domain.interactor.getbeatchordsinteractor.GetBeatChordsByLevelInteractor
import ai.moises.domain.interactor.getcapopitchinteractor.GetCapoPitchInteractorImpl
import ai.moises.domain.interactor.getcurrentsongkeyinteractor.GetCurrentSongKeyInteractorImpl
import ai.moises.domain.interactor.getplayabletaskflowinteractor.GetPlayableTaskFlowInteractorImpl
import ai.moises.domain.interactor.getselectedsectionsinteractor.GetSelectedSectionsInteractor
import ai.moises.domain.model.PlayableTask
import ai.moises.extension.normalizeNotation
import ai.moises.player.mixer.engine.MoisesMixerEngine
import ai.moises.player.mixer.operator.MixerOperator
import ai.moises.player.mixer.operator.MoisesMixerOperator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class GetChordsStateInteractorImpl(
    private val getPlayableTaskFlowInteractor: GetPlayableTaskFlowInteractorImpl,
    private val getBeatChordsInteractor: GetBeatChordsByLevelInteractor,
    private val getCurrentSongKeyInteractor: GetCurrentSongKeyInteractorImpl,
    private val chordTransposer: ExtendedChordTransposer,
    private val mixerOperator: MixerOperator,
    private val getSelectedSectionsInteractor: GetSelectedSectionsInteractor,
    private val getCapoPitchInteractor: GetCapoPitchInteractorImpl,
) {

    suspend operator fun invoke(playableTask: PlayableTask): Flow<ChordsStateResult?> {
        val beatChordsFlow: Flow<ChordsResult?> = getBeatChordsInteractor.getBeatChordsByChordTypeFlow(playableTask)

        // These casts require the injected operator to be a MoisesMixerOperator whose engine is a
        // MoisesMixerEngine; otherwise a ClassCastException is thrown when invoke runs.
        val mixerPositionFlow: Flow<TimeRegion> =
            ((mixerOperator as MoisesMixerOperator).mixerEngine as MoisesMixerEngine).getTrimRegionFlow()

        val capoPitchFlow: Flow<Int> = getCapoPitchInteractor.observeCapoPitch()

        // Each task emission is mapped to its current key, which may be null; the null key is
        // passed straight on to the transposer.
        val songKeyFlow: Flow<SongKey?> =
            getPlayableTaskFlowInteractor(playableTask).map { chordTaskDetail ->
                getCurrentSongKeyInteractor.getSongKey(chordTaskDetail)
            }

        // combine emits nothing until all five flows have emitted once, then recomputes with the
        // latest value of each whenever any of them emits.
        return combine(
            beatChordsFlow,
            mixerPositionFlow,
            capoPitchFlow,
            songKeyFlow,
            getSelectedSectionsInteractor(playableTask.taskId)
        ) { beatChordsResult, region, capoPitch, originalSongKey, selectedSections ->
            beatChordsResult?.let { result ->
                val chordPoints: List<ChordPoint> =
                    result.toChordPoints(region).map { chordPoint: ChordPoint ->
                    val transposed: String =
                        normalizeNotation(chordTransposer.transposeChord(capoPitch, chordPoint.chord, originalSongKey?.key))

                    chordPoint.copy(chord = transposed)
                }
                // The flag is true only when the result was limited and the region lasts at least
                // 60_000; a limited result over a 59_999 region gives false.
                val limitedToFree = result.wasChordLimited && region.duration >= 60_000
                // With no selected sections every chord is kept; otherwise only chords starting or ending inside one
                val filteredChords: List<ChordPoint> =
                    if (selectedSections.isEmpty()) {
                        chordPoints
                    } else {
                        chordPoints.filter { chordPoint ->
                            return@filter selectedSections.any { item ->
                                val startRangeCondition = item.startTime <= chordPoint.startTime && chordPoint.startTime <= item.endTime
                                val endRangeCondition = item.startTime <= chordPoint.endTime && chordPoint.endTime <= item.endTime

                                // Bounds are inclusive, and a chord that spans a whole section is
                                // dropped: with a section of 10..20, a chord of 5..25 fails both
                                // tests, while 15..30 passes the start test.
                                return@any startRangeCondition || endRangeCondition
                            }
                        }
                    }

                ChordsStateResult(filteredChords, limitedToFree)
            }
        }
    }
}
