/*
 * Reads the current-user flow from the view model's repository and passes it to collectUntil with
 * a uuid check and an identify collector.
 */
package ai.moises.ui

import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.extension.collectUntil

internal class IdentifyCurrentUserBlock(private val viewModel: MainActivityViewModel) :
    suspend () -> Unit {

    override suspend operator fun invoke() {
        // The cast throws ClassCastException if userRepository is any other implementation.
        val currentUserFlow = (viewModel.userRepository as UserRepositoryImpl).getCurrentUserAsFlow()
        currentUserFlow.collectUntil(HasUuidPredicate(), IdentifyUserCollector())
    }
}
