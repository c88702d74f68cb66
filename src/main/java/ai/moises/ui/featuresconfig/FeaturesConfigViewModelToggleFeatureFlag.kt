package ai.moises.ui.featuresconfig

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ai.moises.data.model.featureconfig.FeatureConfig
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl

/**
 * Retrieves the feature config value based on the config key and toggles it.
 *
 * @param featureConfigKey The feature config whose value is to be toggled.
 */
internal suspend inline fun FeaturesConfigViewModel.toggleFeatureFlag(featureConfigKey: FeatureConfig.Key<Boolean>) {
    (featureConfigRepository as FeatureConfigRepositoryImpl).let { repository ->
        repository.setFeatureConfig(featureConfigKey, !repository.getFeatureConfig(featureConfigKey, false))
    }
}

/** The screen's entry point: runs [toggleFeatureFlag] in viewModelScope. */
@Suppress("UNCHECKED_CAST")
fun FeaturesConfigViewModel.onFeatureFlagToggled(featureConfigKey: FeatureConfig.Key<*>) {
    viewModelScope.launch { toggleFeatureFlag(featureConfigKey as FeatureConfig.Key<Boolean>) }
}
