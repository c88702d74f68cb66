/*
 * Computes the metronome beat interval in milliseconds from the task's bpm, the playback speed and
 * the metronome signature, using defaults for missing values.
 */
package ai.moises.domain.interactor.getbeatgapinteractor

import rounding.RoundingUtils
import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
import ai.moises.domain.getcurrenttaskmetronomeinteractor.GetCurrentTaskMetronomeInteractorImpl
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher

class GetBeatGapInteractorImpl(
    private val dispatcher: CoroutineDispatcher,
    private val mixerRepository: MixerRepositoryCallbacks,
    private val getCurrentTaskMetronomeInteractor: GetCurrentTaskMetronomeInteractorImpl,
) {
    suspend operator fun invoke(): Long {
        // No speed flow or value means normal speed, 1.
        val playbackSpeed = mixerRepository.getSpeedFlow()?.value ?: 1f
        val bpm = withContext(dispatcher) {
            // Looked up on the injected dispatcher; no metronome data means 120 bpm.
            getCurrentTaskMetronomeInteractor()?.bpm ?: 120
        }

        val metronomeSignature = mixerRepository.getMetronomeSignatureFlow()?.value?.value ?: 1f
        // Milliseconds between two beats at the current speed and signature
        val beatGap = (60f / RoundingUtils.round(bpm * playbackSpeed * metronomeSignature)) * 1000

        // Example: 120 bpm, speed 1, signature 1 gives 60/120*1000 = 500 ms.
        return RoundingUtils.roundToLong(beatGap)
    }
}
