package ai.moises.ui.featuresconfig

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ai.moises.data.model.featureconfig.FeatureConfig
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl

/**
 * Updates the feature config value based on the config key.
 *
 * @param featureConfigKey The feature config whose value is to be updated.
 * @param value The value to be updated on the config.
 */
internal suspend inline fun FeaturesConfigViewModel.updateFeatureObject(featureConfigKey: FeatureConfig.Key<Any>, value: Any?) {
    (featureConfigRepository as FeatureConfigRepositoryImpl).setFeatureConfig(featureConfigKey, value as Any)
}

/** The screen's entry point: runs [updateFeatureObject] in viewModelScope. */
@Suppress("UNCHECKED_CAST")
fun FeaturesConfigViewModel.onFeatureObjectChanged(featureConfigKey: FeatureConfig.Key<*>, value: Any?) {
    viewModelScope.launch { updateFeatureObject(featureConfigKey as FeatureConfig.Key<Any>, value) }
}
