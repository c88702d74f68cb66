/*
 * Loads the limit values of one chosen feature and publishes them to the fragment through LiveData
 * as a map from field key to value text. getFeatureValues records the key as selectedFeature and
 * looks up its property list in featureLimitationMap. It then reads the first value each
 * property's interactor flow emits. A key with no entry publishes null instead of a map.
 */
package ai.moises.ui.planfeatureconfig

import ai.moises.data.model.featurelimitation.FeatureKey
import ai.moises.data.model.featurelimitation.FeatureLimitationProperty
import ai.moises.domain.interactor.getfeaturelimitation.GetFeatureLimitationInteractorImpl
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
internal class PlanFeatureConfigViewModel @Inject constructor(
    private val getFeatureLimitationInteractor: GetFeatureLimitationInteractorImpl
) : ViewModel() {

    /**
     * Holds null when the selected feature has no entry, and otherwise holds a new map on each
     * successful load.
     */
    private val mutableState: MutableLiveData<Map<String, String>?> = MutableLiveData()
    val state: LiveData<Map<String, String>?> = mutableState

    /**
     * Holds every FeatureKey entry in declaration order, and this list is what the fragment
     * submits to the adapter.
     */
    val featureKeys: List<FeatureKey> = FeatureKey.entries
    var selectedFeature: String = ""

    fun getFeatureValues(featureKey: FeatureKey) {
        viewModelScope.launch {
            // Set before the suspending reads, so the value is already current when the fragment
            // reads it as the dialog title on delivery.
            selectedFeature = featureKey.name
            featureLimitationMap[featureKey]?.let { featureFields ->
                mutableState.value = buildList {
                    // Properties are read one after another, each suspending on first(). If two
                    // fields share a key, toMap keeps the later value.
                    featureFields.forEach { field ->
                        add(
                            Pair(
                                field.key,
                                getFeatureLimitationInteractor(featureKey, field as FeatureLimitationProperty<Any>).first().toString()
                            )
                        )
                    }
                }.toMap()
            } ?: run {
                mutableState.value = null
            }
        }
    }
}
