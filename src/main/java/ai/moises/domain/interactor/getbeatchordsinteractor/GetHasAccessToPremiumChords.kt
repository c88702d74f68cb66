/*
 * Premium chord access is decided only by the mixer premium content interactor, and the call runs
 * on the interactor's dispatcher.
 */
package ai.moises.domain.interactor.getbeatchordsinteractor

import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.withContext

internal suspend fun GetBeatChordsInteractorImpl.getHasAccessToPremiumChords(
    playableTask: PlayableTask
): Boolean = withContext(dispatcher) {
    val hasAccessToMixerPremiumContent = getHasAccessToMixerPremiumContentInteractor(playableTask = playableTask)
    return@withContext hasAccessToMixerPremiumContent
}
