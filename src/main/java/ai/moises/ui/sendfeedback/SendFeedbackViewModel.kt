/*
 * Builds a ticket from the review text, the email, the current user's plan and name, and the
 * subject set by the fragment. It submits the ticket and reports progress through status, which
 * the fragment observes. status refers to the same LiveData object as mutableStatus.
 */
package ai.moises.ui.sendfeedback

import ai.moises.data.ApiService
import ai.moises.data.DataFailed
import ai.moises.data.PausedSession
import ai.moises.data.SessionState
import ai.moises.data.StoppedSession
import ai.moises.data.model.TicketSubmission
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SendFeedbackViewModel(private val userRepository: UserRepositoryImpl) : ViewModel() {
    var subject: String? = null

    private val mutableStatus : androidx.lifecycle.MutableLiveData<ai.moises.data.SessionState> = androidx.lifecycle.MutableLiveData()
    val status : androidx.lifecycle.MutableLiveData<ai.moises.data.SessionState> = mutableStatus

    fun submitFeedback(message: String, email: String) {
        viewModelScope.launch {
            // This runs before the try, so an exception thrown while fetching the user is not
            // turned into DataFailed.
            val user = userRepository.getCurrentUser()
            // A null user or an inactive subscription both give "free".
            val plan = if (user?.subscriptionActive == true) "premium" else "free"
            // A null display name or subject is sent as an empty string.
            val submission = TicketSubmission(message, plan, user?.displayName ?: "", email, subject ?: "")
            try {
                // Posted before the request so the observer can show loading while it runs.
                mutableStatus.postValue(StoppedSession)
                val response = ApiService.submitTicket(submission)
                // A null success counts as failure; a null message becomes an empty exception
                // message.
                if (response.success == true) {
                    mutableStatus.postValue(PausedSession)
                } else {
                    mutableStatus.postValue(DataFailed(Exception(response.message ?: "")))
                }
            } catch (e: Exception) {
                // Any exception from submitTicket is reported as DataFailed carrying that
                // exception.
                mutableStatus.postValue(DataFailed(e))
            }
        }
    }
}
