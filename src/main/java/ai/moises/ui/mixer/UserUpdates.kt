/*
 * Collects the repository's current-user flow into a MixerViewModelEmitter bound to this view
 * model with role 9.
 */
package ai.moises.ui.mixer

import ai.moises.data.repository.userrepository.UserRepositoryImpl

private suspend fun MixerViewModel.collectUserUpdates() {
    (userRepository as UserRepositoryImpl)
        .getCurrentUserAsFlow()
        .collect(
            collector = MixerViewModelEmitter(
                mixerViewModel = this,
                role = 9,
            ),
        )
}
