package ai.moises.ui.pitchcontrols

import ai.moises.data.model.User
import ai.moises.data.repository.userrepository.UserRepositoryImpl

internal class PitchControlViewModelSetupUserUpdateListener1(
    private val viewModel: PitchControlViewModel
) {
    /**
     * Throws ClassCastException when userRepository is not UserRepositoryImpl, before any user is
     * fetched.
     */
    suspend operator fun invoke() {
        // The fetched user is not used further here.
        val user: User? = (viewModel.userRepository as UserRepositoryImpl).getCurrentUser()
    }
}
