/*
 * Holds the delete-account confirmation screen's state: the user's email, the password
 * requirement, the checkbox flag, an analytics event and a LiveData mirror of the repository's
 * deletion state. Construction launches two coroutines. One loads the current user to fill email,
 * requiresPassword and analyticsEvent. The other resets the repository flow to ActiveSession and
 * then copies each emitted value into mutableState.
 */
package ai.moises.ui.deleteaccountconfirmaction

import ai.moises.analytics.AccountDeletionEvent
import ai.moises.data.ActiveSession
import ai.moises.data.model.DeleteAccountReason
import ai.moises.data.model.User
import ai.moises.data.model.UserAuthProvider
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.extension.toJsonWithType
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DeleteAccountConfirmActionViewModel(
    private val userRepository: UserMarker
) : ViewModel() {

    private val mutableEmail = MutableLiveData<String>()
    internal val mutableState = MutableLiveData<Any>(ActiveSession)

    val helpUrl = "https://help.app.example/hc/articles/360013645080-How-do-I-cancel-my-premium-account-"
    val state = mutableState
    val email = mutableEmail

    var deleteReason: DeleteAccountReason? = null
    var requiresPassword = false
    /** The confirmation check box's state, copied in by the fragment on every click. */
    var checkBox = false
    var analyticsEvent: AccountDeletionEvent? = null

    init {
        viewModelScope.launch {
            val currentUser = userRepository.getCurrentUser()
            if (currentUser != null) {
                currentUser.email?.let { mutableEmail.value = it }
                // requiresPassword stays false when no last auth provider is recorded, and becomes
                // true only for EMAIL sign-ins.
                User.lastAuthProvider?.let {
                    requiresPassword = it == UserAuthProvider.EMAIL
                }

                analyticsEvent = AccountDeletionEvent(
                    hasActiveSubscription = currentUser.subscriptionActive == true,
                    reason = try {
                        // The reason is serialised to JSON and its quote characters are stripped;
                        // a null reason or a serialisation exception both give an empty string.
                        deleteReason?.reason?.toJsonWithType(
                            DeleteAccountReason.Reason::class.java
                        )?.replace("\"", "") ?: ""
                    } catch (e: Exception) {
                        ""
                    },
                    reasonDescription = deleteReason?.description
                )
            }
        }

        viewModelScope.launch {
            // Reset the deletion state before observing its updates
            (userRepository as UserRepositoryImpl).userPreferencesFlow.value = ActiveSession
            // Collection lasts until viewModelScope is cancelled when the ViewModel is cleared.
            userRepository.userPreferencesFlowReadOnly.collect { mutableState.value = it }
        }
    }

    fun deleteAccount() {
        viewModelScope.launch {
            // A null deleteReason makes this call do nothing; any outcome arrives through the
            // collected repository flow, not here.
            deleteReason?.let { userRepository.deleteAccount(it) }
        }
    }
}
