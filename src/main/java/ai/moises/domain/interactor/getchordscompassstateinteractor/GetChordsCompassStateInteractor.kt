/*
 * Builds a stream of chord-compass display states for one playable task. It merges five source
 * flows with combine: beat chords, the mixer's trim region, capo pitch, song key and selected
 * sections. A state is recomputed whenever any of them emits, once each has emitted at least once.
 * Each computation pads an empty chord list, derives the bar size, transposes every chord and
 * keeps only chords inside the selected sections. A null chords result yields a null state.
 */
package ai.moises.domain.interactor.getchordscompassstateinteractor

import ai.moises.data.model.BeatChord
import ai.moises.data.model.ChordsResult
import ai.moises.data.model.SongKey
import ai.moises.data.model.TimeRegion
import ai.moises.domain.chordtransposer.ExtendedChordTransposer
import ai.moises.domain.interactor.getbeatchordsinteractor.GetBeatChordsByLevelInteractor
import ai.moises.domain.interactor.getcapopitchinteractor.GetCapoPitchInteractor
import ai.moises.domain.interactor.getcurrentsongkeyinteractor.GetCurrentSongKeyInteractor
import ai.moises.domain.interactor.getplayabletaskflowinteractor.GetPlayableTaskFlowInteractor
import ai.moises.domain.interactor.getselectedsectionsinteractor.GetSelectedSectionsInteractor
import ai.moises.domain.model.PlayableTask
import ai.moises.extension.normalizeNotation
import ai.moises.extension.parseChord
import ai.moises.player.mixer.operator.MixerOperator
import ai.moises.player.mixer.operator.MoisesMixerOperator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class GetChordsCompassStateInteractor(
    private val getPlayableTaskFlowInteractor: GetPlayableTaskFlowInteractor,
    private val getBeatChordsInteractor: GetBeatChordsByLevelInteractor,
    private val getCurrentSongKeyInteractor: GetCurrentSongKeyInteractor,
    private val chordTransposer: ExtendedChordTransposer,
    private val mixerOperator: MixerOperator,
    private val getSelectedSectionsInteractor: GetSelectedSectionsInteractor,
    private val getCapoPitchInteractor: GetCapoPitchInteractor,
) {

    /**
     * Get chords compass state flow that combines chord data, playback position and transposition
     * 
     * @param playableTask The playable task containing song information
     * @return Flow of ChordsCompassState containing transposed chord progressions
     */
    suspend operator fun invoke(playableTask: PlayableTask): Flow<ChordsCompassState?> {
        val chordsFlow = getBeatChordsInteractor.getBeatChordsByChordTypeFlow(playableTask)
        // Requires the injected MixerOperator to be a MoisesMixerOperator; any other
        // implementation makes this cast throw before a flow is returned.
        val chordHighlightPositionFlow =
            (mixerOperator as MoisesMixerOperator).mixerEngine.getTrimRegionFlow()
        val capoPitchFlow = getCapoPitchInteractor.observeCapoPitch()
        // The key is looked up again each time the task flow emits, through getSongKeyFlow below.
        val currentSongKeyFlow = getPlayableTaskFlowInteractor(playableTask).getSongKeyFlow()
        val selectedSectionsFlow = getSelectedSectionsInteractor(playableTask.taskId)
        
        return combine(
            chordsFlow,
            chordHighlightPositionFlow,
            capoPitchFlow,
            currentSongKeyFlow,
            selectedSectionsFlow
        ) { chordsResult, position, capoPitch, songKey, selectedSections ->
            val highlightChordsCompassIndexResult = chordsResult
                .withBogusChordIfEmpty(
                    timeRegion = position
                )
            
            highlightChordsCompassIndexResult?.let {
                val defaultTimeSignature = 3
                // The placeholder chord keeps this list non-empty, so maxOf, which throws on an
                // empty collection, always has an element; a null beat number counts as 0.
                val chordsBarSize = it.beatChords
                    // converts beat number to bar number
                    .maxOf { beatChord -> beatChord.beatNumber ?: 0 }
                // The bar size is never below 3: a largest beat number of 2 gives 3, while 4 gives
                // 4.
                val timeSignature = if (chordsBarSize < defaultTimeSignature) {
                    defaultTimeSignature
                } else {
                    chordsBarSize
                }
                var chordsCompasses = it.toChordCompasses(position)
                // Each chord string is parsed, shifted by the capo pitch with the song key
                // (possibly null) passed along, then normalized; copy leaves the compass's other
                // fields as they were.
                chordsCompasses = ArrayList(chordsCompasses.map { chord ->
                    chord.copy(
                        chord = normalizeNotation(chordTransposer.transposeChord(
                            newKeyDiff = capoPitch,
                            originalChord = parseChord(chord.chord),
                            songOriginalKeySuggestion = songKey?.key
                        ))
                    )
                })
                // The limited flag needs both the result's own limit flag and a trim duration of
                // at least 60 * 1000, one minute if the duration is in milliseconds.
                val isTrackLimited = it.wasChordLimited &&
                        position.duration >= 60L * 1000L
                if (selectedSections.isNotEmpty()) {
                    // With sections selected, a compass is kept only if its start falls in the
                    // half-open range [startTime, endTime) of at least one section, so a start
                    // exactly at a section's end is excluded from that section; an empty selection
                    // keeps every compass.
                    chordsCompasses = ArrayList(chordsCompasses.filter { chordCompass ->
                        selectedSections.any { sectionsItem ->
                            chordCompass.startTime >= sectionsItem.startTime &&
                                    chordCompass.startTime < sectionsItem.endTime
                        }
                    })
                }
                ChordsCompassState(
                    chordsCompass = chordsCompasses,
                    isLimited = isTrackLimited,
                    barSize = timeSignature
                )
            }
        }
    }

    /**
     * Returns a non-empty result unchanged and null as null; otherwise it swaps in one beat-1
     * chord at the trim start divided by 1000, e.g. a start of 5000 gives 5.0.
     */
    private fun ChordsResult?.withBogusChordIfEmpty(timeRegion: TimeRegion): ChordsResult? {
        return if (this?.beatChords?.isNotEmpty() == true) {
            this
        } else {
            this?.copy(
                beatChords = listOf(
                    BeatChord(
                        1,
                        currentBeatTime = timeRegion.startTime.toFloat().div(1000),
                        previousChord = ";",
                        beatNumber = 1,
                    )
                )
            )
        }
    }

    /**
     * Map PlayableTask flow to SongKey flow
     */
    private fun Flow<PlayableTask>.getSongKeyFlow(): Flow<SongKey?> =
        map { task -> getCurrentSongKeyInteractor.getSongKey(task) }
}
