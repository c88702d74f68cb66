/*
 * Passes current user updates to a MainActivityStateCollector built with the caller's scope,
 * suspending while it collects.
 */
package ai.moises.ui

import kotlinx.coroutines.CoroutineScope

private suspend fun MainActivityViewModel.setupCurrentUserUpdate(scope: CoroutineScope) {
    userRepository.getCurrentUserAsFlow().collect(
        MainActivityStateCollector(this, scope)
    )
}
