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
internal suspend inline fun FeaturesConfigViewModel.updateFeatureString(featureConfigKey: FeatureConfig.Key<String>, value: String?) {
    (featureConfigRepository as FeatureConfigRepositoryImpl).setFeatureConfig(featureConfigKey, value as String)
}

/** The screen's entry point: runs [updateFeatureString] in viewModelScope. */
@Suppress("UNCHECKED_CAST")
fun FeaturesConfigViewModel.onFeatureStringChanged(featureConfigKey: FeatureConfig.Key<*>, value: String?) {
    viewModelScope.launch { updateFeatureString(featureConfigKey as FeatureConfig.Key<String>, value) }
}
