/*
 * Builds SendFeedbackViewModel with the given user repository and hands every other requested
 * class to the default no-argument factory.
 */
package ai.moises.ui.sendfeedback

import ai.moises.data.repository.userrepository.UserRepositoryImpl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SendFeedbackViewModelFactory(private val userRepository: UserRepositoryImpl) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // Only an exact class match picks this branch; the cast to T is unchecked.
        modelClass == SendFeedbackViewModel::class.java -> SendFeedbackViewModel(userRepository) as T
        else -> super.create(modelClass)
    }
}
