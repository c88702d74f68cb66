/*
 * Registers an analytics event with the onboarding A/B test variant. This runs only for qualified
 * callers and only while the remote-config flag is enabled. The variant is read as a Boolean from
 * the feature config repository.
 */
package ai.moises.ui

import ai.moises.analytics.ABTestOnboardingSkillsAndGoalsEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.remoteconfig.RemoteConfigFlags
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl

class SkillsAndGoalsAbTestAssignment(private val viewModel: MainActivityViewModel) {

    internal suspend operator fun invoke(isQualified: Boolean) {
        if (!isQualified) return
        val useCase = viewModel.triggerSkillsAndGoalsOnBoardingABTestInteractor
        if (!RemoteConfigFlags.instance.isEnabled()) return

        val repo = useCase.featureConfig
        val feature = AppFeatureConfig.OnboardingSillsAndGoalsABTest
        // Any failure falls back to the feature's default value instead of throwing, such as the
        // repository not being FeatureConfigRepositoryImpl or the stored value not being a
        // Boolean.
        val variant = runCatching {
            (repo as FeatureConfigRepositoryImpl).getFeatureConfig(feature.key, feature.defaultValue) as Boolean
        }.getOrNull() ?: (AppFeatureConfig.OnboardingSillsAndGoalsABTest.defaultValue as Boolean)

        AnalyticsManager.instance.register(ABTestOnboardingSkillsAndGoalsEvent(variant))
    }
}
