package ai.moises.domain.interactor.featurereleaseinteractor

/** Picks the feature release to present on start and stores it for the home screen. */
interface FeatureReleaseInteractor {
    suspend fun fetchAndSetFeatureReleasesToPresent()
}
