/*
 * Runs the feature-limitation refresh interactor for the main view model.
 */
package ai.moises.ui

internal suspend fun MainActivityViewModel.refreshFeatureLimitations() {
    refreshFeatureLimitationInteractor()
}
