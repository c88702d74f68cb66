/*
 * Passes each auth state update to an AuthStateCollector for this view model, suspending while it
 * collects.
 */
package ai.moises.ui

suspend fun MainActivityViewModel.setupAuthStateUpdate() {
    authManager.authState.collect(AuthStateCollector(this))
}
