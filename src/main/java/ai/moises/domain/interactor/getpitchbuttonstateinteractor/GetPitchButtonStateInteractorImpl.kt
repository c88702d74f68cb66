/*
 * Builds the mixer pitch button state by combining the mixer's pitch offset with the key of the
 * current playable task. Combine emits only after both flows have produced a value, and it
 * re-emits whenever either changes.
 */
package ai.moises.domain.interactor.getpitchbuttonstateinteractor

import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
import ai.moises.domain.chordtransposer.ExtendedChordTransposer
import ai.moises.domain.interactor.getcurrentsongkeyinteractor.GetCurrentSongKeyInteractorImpl
import ai.moises.domain.model.PlayableTask
import ai.moises.extension.normalizeNotation
import ai.moises.ui.mixerhost.MixerButtonState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class GetPitchButtonStateInteractorImpl(
    val mixerRepository: MixerRepositoryCallbacks,
    val getCurrentSongKeyInteractor: GetCurrentSongKeyInteractorImpl,
    val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor,
    val chordTransposer: ExtendedChordTransposer,
) {

    operator fun invoke(playableTask: PlayableTask): Flow<MixerButtonState>? {
        // Returns null instead of a flow when the mixer offers no pitch flow.
        val pitchFlow = mixerRepository.getPitchFlow() ?: return null
        val chordKeyFlow = getCurrentPlayableTaskInteractor()
            .map { task -> task?.let { getCurrentSongKeyInteractor.getSongKey(playableTask = it) } }

        return combine(pitchFlow, chordKeyFlow) { pitch, chordKey ->
            MixerButtonState(
                text = if (pitch != 0) {
                    // With a known key, the label is the transposed key name; if normalizeNotation
                    // yields null, it falls back to the numeric offset.
                    if (chordKey != null) {
                        normalizeNotation(chordTransposer.transposeKeyChord(pitch, chordKey.key))
                            ?: if (pitch > 0) {
                                "$pitch+"
                            } else {
                                pitch.toString()
                            }
                    } else {
                        // Positive offsets get a trailing plus, so 2 shows "2+" and -3 shows "-3".
                        if (pitch > 0) {
                            "$pitch+"
                        } else {
                            pitch.toString()
                        }
                    }
                } else {
                    // A zero pitch gives no label, and the button is not activated.
                    null
                },
                isActivated = pitch != 0
            )
        }
    }
}
