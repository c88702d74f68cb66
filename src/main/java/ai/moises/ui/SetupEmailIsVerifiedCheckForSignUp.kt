/*
 * Collects the current user and asks for a verification email whenever that user's email is
 * unverified; collectUntil is given a verified-email predicate.
 */
package ai.moises.ui

import ai.moises.data.repository.userrepository.UserRepositoryFactory

import ai.moises.data.model.User
import ai.moises.extension.collectUntil

internal suspend fun MainActivityViewModel.setupEmailIsVerifiedCheckForSignUp() {
    val checkIsVerifiedCheckPendingFlow = userRepository.getCurrentUserAsFlow()
    checkIsVerifiedCheckPendingFlow.collectUntil(predicate = { it: User? -> it?.emailVerified == true }, block = { it: User? ->
        it?.run {
            // A null user or a null flag sends nothing.
            if (emailVerified == false)
                UserRepositoryFactory.sendEmailValidation(userRepository)
        }
    })
}
