package ai.moises.ui.featuresconfig

import ai.moises.data.repository.featureconfigrepository.FeatureConfigFlow
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import comparators.FilterComparator
import kotlinx.coroutines.flow.combine

/**
 * Combines the feature configs with the text filter and collects the filtered, sorted configs.
 */
internal suspend inline fun FeaturesConfigViewModel.setupFeatureFlags() =
    FeatureConfigFlow((featureConfigRepository as FeatureConfigRepositoryImpl).localDataSource.configState, 0)
        .combine(textStateFlow) { feature, filter ->
            feature
                .filter { it.key.value.contains(filter, true) }
                .sortedWith(FilterComparator(filter, 3))
        }.collect(FeatureConfigFlowCollector(this))
