package ai.moises.ui

import ai.moises.data.model.User
import ai.moises.extension.collectUntil

private suspend fun MainActivityViewModel.setupEmailIsVerifiedCheckForSignUp() {
    val checkIsVerifiedCheckPendingFlow = userRepository.getCurrentUserAsFlow()
    checkIsVerifiedCheckPendingFlow.collectUntil(terminationCondition = { it: User? -> it?.emailVerified == true }, collector = { it: User? ->
        it?.run {
            // A null emailVerified sends nothing, and collection stops once emailVerified becomes
            // true.
            if (emailVerified == false)
                userRepository.sendEmailValidation()
        }
    })
}
