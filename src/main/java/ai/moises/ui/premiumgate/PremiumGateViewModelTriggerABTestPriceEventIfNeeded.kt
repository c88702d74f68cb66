/*
 * Coroutine block that registers an ABTestPriceEvent for the given offering key only when the
 * trial flag is off and the price test flag is on. Both flags are read from the view model's
 * feature config repository, each with its config's default value as the fallback.
 */
package ai.moises.ui.premiumgate

import ai.moises.analytics.ABTestPriceEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import kotlinx.coroutines.CoroutineScope

internal class PremiumGateViewModelTriggerABTestPriceEventIfNeeded(
    private val viewModel: PremiumGateViewModel,
    private val offeringKey: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val trialConfig = AppFeatureConfig.Trial
        // Both casts assume the repository is a FeatureConfigRepositoryImpl and that the returned
        // value is a Boolean; if either does not hold, the cast throws before any event is sent.
        val isTrialEnabled = (viewModel.featureConfigRepository as FeatureConfigRepositoryImpl)
            .getFeatureConfig(trialConfig.key, trialConfig.defaultValue) as Boolean

        val priceTestConfig = AppFeatureConfig.PriceTest
        val isPriceV2Enabled = (viewModel.featureConfigRepository as FeatureConfigRepositoryImpl)
            .getFeatureConfig(priceTestConfig.key, priceTestConfig.defaultValue) as Boolean

        if (isTrialEnabled.not() && isPriceV2Enabled) {
            AnalyticsManager.instance.register(ABTestPriceEvent(offeringKey))
        }
    }
}
