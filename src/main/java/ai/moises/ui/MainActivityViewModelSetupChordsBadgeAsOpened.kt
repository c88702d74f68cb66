/*
 * Runs the view model's interactor that marks the chords badge as opened.
 */
package ai.moises.ui

internal suspend fun MainActivityViewModel.setupChordsBadgeAsOpened() {
    markChordsBadgeAsOpenedInteractor()
}
