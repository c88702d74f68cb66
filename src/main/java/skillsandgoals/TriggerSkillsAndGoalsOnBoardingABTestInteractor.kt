package skillsandgoals

import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource

/** Reads the variant of the skills-and-goals onboarding A/B test from the feature configs. */
class TriggerSkillsAndGoalsOnBoardingABTestInteractor(val featureConfig: FeatureConfigSource) {

    suspend operator fun invoke(): Boolean {
        val feature = AppFeatureConfig.OnboardingSillsAndGoalsABTest
        return featureConfig.getFeatureConfigAsync(feature.key, feature.defaultValue)
    }
}
