/*
 * Fetches and stores available credits through the concrete UserRepositoryImpl, which the cast
 * requires.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.repository.userrepository.UserRepositoryImpl

private suspend fun MixerHostViewModel.refreshUserAvailableCredits(): Unit {
    (userRepository as UserRepositoryImpl).fetchAndStoreAvailableCredits()
}
