/*
 * Picks at most one feature release to announce and stores it, with a single translation, as JSON
 * in shared preferences. fetchAndSetFeatureReleasesToPresent gets the releases from the repository
 * and takes the first one that passes shouldShowFeature. That check needs an active release whose
 * version matches the app, whose feature name is not yet in the presented set, and whose
 * presentation rule, if one exists for it, allows it. The finished flag makes the work run once
 * per instance, and a null fetch also sets it.
 */
package ai.moises.domain.interactor.featurereleaseinteractor

import ai.moises.domain.interactor.featurereleaseinteractor.featureshowrule.FeaturePresentationRuleFactory
import ai.moises.data.model.FeatureRelease
import ai.moises.data.repository.featurereleasesrepository.FeatureReleasesRepositoryImpl
import ai.moises.extension.toJsonDefault
import androidx.core.content.edit

class FeatureReleaseInteractorImpl(
    private val featureReleasesRepository: FeatureReleasesRepositoryImpl,
    private val locale: String,
    private val versionName: String,
    private val featurePresentationRuleFactory: FeaturePresentationRuleFactory
) : FeatureReleaseInteractor {

    /**
     * Set after any completed run, even when nothing was stored, so later calls on this instance
     * return at once.
     */
    private var finished = false

    override suspend fun fetchAndSetFeatureReleasesToPresent() {
        if (finished) {
            return
        }

        val featureReleases = featureReleasesRepository.fetchFeatureReleases()
            ?: run {
                finished = true
                return
            }

        // The order of the fetched list sets priority: the first release that passes every check
        // wins, and later ones are ignored.
        val featureReleaseToPresent = featureReleases.firstOrNull { shouldShowFeature(it) }
        // Prefer the exact locale or its language part, otherwise fall back to English
        val translation = featureReleaseToPresent?.translations?.find {
            (it.locale == locale || it.locale == locale.substringBefore("_")) &&
                !it.title.isBlank() && !it.description.isBlank()
        } ?: featureReleaseToPresent?.translations?.firstOrNull {
            // For locale "pt_BR", translations "pt_BR" and "pt" match. A locale with no underscore
            // is compared with itself. This English fallback does not check for blank title or
            // description.
            it.locale == "en"
        }

        // When no release qualifies or no translation is found, nothing is written.
        if (featureReleaseToPresent != null && translation != null) {

            val cachedFeatureRelease = FeatureRelease.withTranslations(
                featureRelease = featureReleaseToPresent,
                translations = listOf(translation)
            )

            // commit = true writes synchronously, so the value is saved before finished is set.
            featureReleasesRepository.localDataSource.featureReleasePreferences.sharedPreferences.edit(commit = true) {
                putString("feature_release_object", cachedFeatureRelease.toJsonDefault())
            }
        }

        finished = true
    }

    private suspend fun shouldShowFeature(featureRelease: FeatureRelease): Boolean {
        if (isFeatureReleaseValid(featureRelease).not()) {
            return false
        }

        val featureName = featureRelease.featureName

        // A missing key gives an empty set, so no feature counts as presented.
        val presentedFeatures = featureReleasesRepository.localDataSource.featureReleasePreferences.sharedPreferences
            .getStringSet("presented_features", LinkedHashSet())
        if (presentedFeatures?.contains(featureName) == true) {
            return false
        }

        // The rule only applies to the feature it was created for
        val rule = featurePresentationRuleFactory.presentationRule
            .takeIf { featureName == it.featureName }

        // A feature without a rule for it can be shown.
        return rule?.canShowFeature() ?: true
    }

    /**
     * The version check is exact string equality, so release version "2.1" does not match app
     * version "2.1.0".
     */
    private fun isFeatureReleaseValid(featureRelease: FeatureRelease) =
        featureRelease.isActive && versionName == featureRelease.version
}
