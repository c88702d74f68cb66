/*
 * Exposes whether song sections are available, reading the feature-config value once when the view
 * model is built.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SongSectionsAvailabilityViewModel(
    featuresConfigRepository: FeatureConfigSource
) : ViewModel() {

    /**
     * Starts as false and is overwritten in init. Setting value directly means the view model must
     * be built on the main thread.
     */
    val sectionsAvailable: MutableLiveData<Boolean> = MutableLiveData(false)

    init {
        featuresConfigRepository.getFeatureConfig(
            featureConfigKey = AppFeatureConfig.SongSections.key,
            defaultValue = AppFeatureConfig.SongSections.value
        ).also {
            sectionsAvailable.value = it
        }
    }
}
