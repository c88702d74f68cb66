/*
 * Keeps the mixer in step with the stored mixer config by applying each non-null config it emits.
 */
package ai.moises.player.mixer.engine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.stateIn

internal class SetupMixerStateUpdateCoroutine(
    private val engine: MoisesMixerEngine,
) {
    suspend fun run(scope: CoroutineScope) {
        // Completion of the config flow cancels the whole scope; stateIn keeps only the latest
        // config.
        engine.getMixerConfigInteractor.getMixerConfig()
            .onCompletion { scope.cancel() }
            .mapNotNull { it }
            .stateIn(scope)
            .collectLatest {
                // Configs arriving while isReleased is set are skipped.
                if (!engine.isReleased.get()) {
                    engine.mixer.applyMixerConfig(it)
                }
            }
    }
}
