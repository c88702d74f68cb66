/*
 * Holds the injected AuthManagerImpl that the fragment uses to log out.
 */
package ai.moises.ui.deleteaccountsuccess

import ai.moises.auth.authmanager.AuthManagerImpl
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class DeleteAccountSuccessViewModel @Inject constructor(
    val authManager: AuthManagerImpl
) : ViewModel()
