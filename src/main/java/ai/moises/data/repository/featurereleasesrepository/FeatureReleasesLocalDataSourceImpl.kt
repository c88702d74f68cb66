package ai.moises.data.repository.featurereleasesrepository

import ai.moises.data.sharedpreferences.SharedPreferencesStore

/**
 * Holds only the preferences store and declares no members.
 */
class FeatureReleasesLocalDataSourceImpl(
    val preferences: SharedPreferencesStore
)

/** The name the app component gives this class. */
typealias FeatureReleasesLocalDataSource = FeatureReleasesLocalDataSourceImpl
