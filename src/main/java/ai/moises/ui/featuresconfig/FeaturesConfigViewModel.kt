/*
 * Loads every feature config from the repository once, when the view model is created, and splits
 * them into two LiveData lists for the screen to observe. Flags are configs whose key is not in
 * the remote-config available set; texts are those whose key is.
 */
package ai.moises.ui.featuresconfig

import ai.moises.data.model.featureconfig.AvailableFeatureConfig
import ai.moises.data.model.featureconfig.FeatureConfig
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FeaturesConfigViewModel(
    internal val featureConfigRepository: FeatureConfigSource
) : ViewModel() {

    private val mutableFeatureFlags = MutableLiveData<List<FeatureConfig<*>>>()
    private val mutableFeatureTexts = MutableLiveData<List<FeatureConfig<*>>>()

    internal val textStateFlow = MutableStateFlow("")

    val featureFlags: LiveData<List<FeatureConfig<*>>> = mutableFeatureFlags
    val featureTexts: LiveData<List<FeatureConfig<*>>> = mutableFeatureTexts

    /**
     * Runs after the property initializers above, so both MutableLiveData fields exist before the
     * launched coroutine posts to them.
     */
    init {
        setupFeatureFlags()
    }

    private fun setupFeatureFlags() {
        // Launched in viewModelScope, so the load is cancelled if the view model is cleared first.
        viewModelScope.launch {
            // partition puts matches of the predicate in first and the rest in second; with keys
            // a, b, c and only b available, flags get [a, c] and texts get [b].
            val featureConfigs = featureConfigRepository.getFeatureConfigs()
                .partition { it.key !in AvailableFeatureConfig.getRemoteConfigAvailable() }
            // postValue works from any thread; observers receive the lists on the main thread.
            mutableFeatureFlags.postValue(featureConfigs.first)
            mutableFeatureTexts.postValue(featureConfigs.second)
        }
    }

}
