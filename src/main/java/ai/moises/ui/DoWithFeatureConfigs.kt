/*
 * Suspends until the local feature-config state first emits a non-empty map, then passes that
 * map's values as a list to the given block.
 */
package ai.moises.ui

import ai.moises.data.model.featureconfig.FeatureConfig
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun MainActivityViewModel.doWithFeatureConfigs(block: suspend (List<FeatureConfig<*>>) -> Unit) {
    // The cast to the concrete repository exposes localDataSource and throws ClassCastException
    // for any other implementation.
    val repoImpl: FeatureConfigRepositoryImpl = featuresConfigRepository as FeatureConfigRepositoryImpl
    val flow = repoImpl.localDataSource.configState
    // If the flow completes without a non-empty emission, firstOrNull returns null and block is
    // skipped.
    flow.firstOrNull {
        it.isNotEmpty()
    }?.let { config ->
        block(config.values.toList())
    }
}
