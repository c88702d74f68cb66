/*
 * Returns the setlist interactor's result unchanged, including null.
 */
package ai.moises.ui

import ai.moises.domain.model.Playlist

internal suspend fun MainActivityViewModel.getJamSessionSetlist(): Playlist? {
    return getJamSessionSetlistInteractor()
}
