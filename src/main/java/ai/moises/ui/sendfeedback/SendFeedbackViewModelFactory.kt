package ai.moises.ui.sendfeedback

import ai.moises.data.repository.userrepository.UserRepositoryImpl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.x0

class SendFeedbackViewModelFactory(private val userRepository: UserRepositoryImpl) : x0() {
    /**
     * Only SendFeedbackViewModel is built here; any other class is passed to the base factory.
     */
    override fun a(modelClass: Class<*>): ViewModel = when {
        modelClass == SendFeedbackViewModel::class.java -> SendFeedbackViewModel(userRepository)
        else -> super.a(modelClass)
    }
}
