/*
 * Marks terms as accepted in a coroutine, casting the interactor's repository to
 * UserRepositoryImpl to call setAcceptTerms.
 */
package ai.moises.ui.home

import ai.moises.data.repository.userrepository.UserRepositoryImpl
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun HomeViewModel.setShouldShowAcceptTermsBanner() {
    viewModelScope.launch {
        (acceptTermsInteractor.userRepository as UserRepositoryImpl).setAcceptTerms()
    }
}
