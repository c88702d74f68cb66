package ai.moises.ui.mixerhost

import ai.moises.analytics.AnalyticsUtils
import ai.moises.domain.model.PlayableTask

/**
 * Verifica se a tarefa deve apresentar a introdução de instruções.
 * Falhas na verificação são registradas e não interrompem o fluxo.
 */
internal suspend fun MixerHostViewModel.showInstructionsIntroduction(playableTask: PlayableTask) {
    try {
        // This only sets true, so an earlier true is never reset here.
        if (getNeedToShowInstructionsInteractor(playableTask)) {
            introductionShown.value = true
        }
    } catch (e: Throwable) {
        // On failure introductionShown is left unchanged.
        AnalyticsUtils.logThrowable(
            "getInstance(...)",
            e
        )
    }
}
