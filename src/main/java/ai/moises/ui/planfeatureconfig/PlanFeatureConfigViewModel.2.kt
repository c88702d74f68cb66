package ai.moises.ui.planfeatureconfig

import ai.moises.data.model.featurelimitation.FeatureKey
import ai.moises.domain.interactor.getfeaturelimitation.GetFeatureLimitationInteractor
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PlanFeatureConfigViewModel(
    private val getFeatureLimitationInteractor: GetFeatureLimitationInteractor
) : ViewModel() {

    private val mutableState = MutableLiveData<Any>()
    val state: MutableLiveData<Any> = mutableState

    /**
     * Built from FeatureKey.values(), so the list follows the enum's declaration order.
     */
    val featureKeys: List<FeatureKey> = FeatureKey.values().toList()
    var selectedFeature: String = ""
}
