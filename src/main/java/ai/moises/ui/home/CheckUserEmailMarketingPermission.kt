/*
 * Posts the email marketing permission dialog event while the user's email updates preference is
 * unset, checking the cached user first and then the repository user flow until the preference is
 * set.
 */
package ai.moises.ui.home

import ai.moises.extension.collectUntil
import ai.moises.utils.DialogEvent

internal suspend fun HomeViewModel.checkUserEmailMarketingPermission() {
    val user = _currentUser.value
    val hasEmailPermission = user?.preferences?.communication?.updates?.email

    // True or false both count as set and end the check.
    hasEmailPermission?.let {
        return
    }

    val userFlow = userRepository.getCurrentUserAsFlow()
    userFlow.collectUntil(
        { user -> user?.preferences?.communication?.updates?.email != null },
        { user ->
            val updates = user?.preferences?.communication?.updates ?: return@collectUntil

            if (updates.email == null) {
                dialogEvents.value = DialogEvent.EmailMarketingPermission
            }
        },
    )
}
