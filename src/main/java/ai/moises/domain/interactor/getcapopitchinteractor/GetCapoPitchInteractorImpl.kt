/*
 * Exposes the pitch value, reduced by the capo value when the CapoModeOnMobile config is enabled.
 * The config is read once per observeCapoPitch call, so the returned flow never switches between
 * raw and capo-adjusted pitch later.
 */
package ai.moises.domain.interactor.getcapopitchinteractor

import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow

class GetCapoPitchInteractorImpl internal constructor(
    private val mixerRepository: MixerRepositoryImpl,
    private val featureConfigRepository: FeatureConfigRepositoryImpl,
) {

    fun observeCapoPitch(): Flow<Int> {
        val shouldEnable = featureConfigRepository.getFeatureConfig(
            featureConfigKey = AppFeatureConfig.CapoModeOnMobile.key,
            defaultValue = AppFeatureConfig.CapoModeOnMobile.value
        ) as Boolean
        if (shouldEnable) {
            val pitchFlow = mixerRepository.getPitchFlow() ?: emptyFlow()
            val capoFlow = mixerRepository.getCapoFlow() ?: emptyFlow()
            // combine emits only after both flows have emitted, e.g. pitch 5 with capo 2 gives 3.
            // If either repository returns null, the empty flow completes and nothing is emitted.
            return pitchFlow.combine(capoFlow) { pitch, capo ->
                pitch - capo
            }
        }

        return mixerRepository.getPitchFlow() ?: emptyFlow()
    }
}
