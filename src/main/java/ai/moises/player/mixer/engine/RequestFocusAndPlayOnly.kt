/*
 * When the mixer is ready, plays only the first track of the given type on the native mixer, first
 * calling onForeground if the MixerManagement feature flag is on.
 */
package ai.moises.player.mixer.engine

import ai.moises.data.model.TrackType
import ai.moises.data.model.featureconfig.AppFeatureConfig

internal class RequestFocusAndPlayOnly(
    private val engine: MoisesMixerEngine,
    private val trackType: TrackType,
) : () -> Unit {
    override fun invoke() {
        if (engine.mixer.isReady()) {
            if (engine.mixer.featureConfigRepository.getFeatureConfig(
                    AppFeatureConfig.MixerManagement.key,
                    AppFeatureConfig.MixerManagement.value,
                )
            ) {
                engine.mixer.getNativeMixer().onForeground()
            }
            // If no track has this type, nothing is played.
            engine.mixer.getTrackIndicesByType(trackType).firstOrNull()?.let {
                engine.mixer.getNativeMixer().playOnly(it)
            }
        }
    }
}
