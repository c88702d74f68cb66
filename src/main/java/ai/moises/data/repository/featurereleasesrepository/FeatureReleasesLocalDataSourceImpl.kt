package ai.moises.data.repository.featurereleasesrepository

import ai.moises.data.sharedpreferences.FeatureReleasesPreferences

/**
 * Holds only the preferences store.
 */
class FeatureReleasesLocalDataSourceImpl(
    val preferences: FeatureReleasesPreferences
) {
    /** The name the feature release interactor gives to [preferences]. */
    val featureReleasePreferences: FeatureReleasesPreferences get() = preferences
}

/** The name the app component gives this class. */
typealias FeatureReleasesLocalDataSource = FeatureReleasesLocalDataSourceImpl
