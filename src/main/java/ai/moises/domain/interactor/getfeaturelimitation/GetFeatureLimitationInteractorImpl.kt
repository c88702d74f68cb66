/*
 * Emits the current value of one limitation property for one feature, recomputed each time the
 * local limitation map changes. For each map it reads the plan-features-on-mobile config flag.
 * When the flag is set, it looks up the feature's stored value. Otherwise, or when nothing is
 * stored, it emits the property's default.
 */
package ai.moises.domain.interactor.getfeaturelimitation

import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.model.featurelimitation.FeatureKey
import ai.moises.data.model.featurelimitation.FeatureLimitationProperty
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.repository.featureslimitationrepository.FeaturesLimitationRepositoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetFeatureLimitationInteractorImpl(
    private val featuresLimitationRepository: FeaturesLimitationRepositoryImpl,
    private val featuresConfigRepository: FeatureConfigSource,
) {

    @Suppress("UNCHECKED_CAST")
    operator fun <T : Any> invoke(
        featureKey: FeatureKey,
        featureProperty: FeatureLimitationProperty<T>
    ): Flow<T> = flow {
        // Each emitted map yields exactly one value. The config flag is read again on every
        // emission, so a flag change shows up only with the next map update.
        featuresLimitationRepository.localDataSource.limitationsFlow.collect { featureLimitations ->
            val config = AppFeatureConfig.PlanFeaturesConfigOnMobile
            val isHandled = (featuresConfigRepository as FeatureConfigRepositoryImpl)
                .getFeatureConfig(config.key, config.defaultValue) as Boolean
            // Limitations only apply when plan features are configured on mobile
            val value = if (isHandled) {
                // A missing feature key or a null stored value both fall back to the property
                // default.
                featureLimitations[featureKey]?.readProperty(property = featureProperty) as T?
                    ?: featureProperty.defaultValue
            } else {
                featureProperty.defaultValue
            }
            emit(value)
        }
    }
}
