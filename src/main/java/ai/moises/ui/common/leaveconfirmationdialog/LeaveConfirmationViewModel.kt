/*
 * Runs the leave-group request for the confirmation dialog and exposes its progress as a state
 * flow. leaveGroupPlan sets isLoading and calls the interactor in viewModelScope. On success it
 * clears loading and sets hasLeft; on failure it shows an error message through MessageDispatcher,
 * records the exception to Crashlytics and clears loading.
 */
package ai.moises.ui.common.leaveconfirmationdialog

import ai.moises.R
import ai.moises.domain.interactor.leavegroupinteractor.LeaveGroupInteractorImpl
import ai.moises.utils.ConnectivityError
import ai.moises.utils.messagedispatcher.MessageDispatcher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LeaveConfirmationViewModel(
    private val leaveGroup: LeaveGroupInteractorImpl
) : ViewModel() {
    private val mutableState = MutableStateFlow(
        LeaveConfirmationState(
            isLoading = false,
            hasLeft = false
        )
    )
    val state = mutableState

    fun leaveGroupPlan(
        groupId: String
    ) = viewModelScope.launch {
        mutableState.update {
            it.copy(isLoading = true)
        }

        // runCatching also catches coroutine cancellation, so the failure handler rethrows it and
        // the job cancels instead of showing an error.
        runCatching {
            leaveGroup(groupId = groupId)

            mutableState.update {
                it.copy(
                    isLoading = false,
                    hasLeft = true
                )
            }
        }.onFailure { error ->
            if (error is CancellationException) throw error
            // Connectivity errors get their own message; all other failures get the generic retry
            // text.
            val errorResId = when (error) {
                is ConnectivityError -> R.string.generic_connectivity_error
                else -> R.string.generic_something_went_wrong_try_again
            }

            MessageDispatcher
                .instance
                .attachView(errorResId, null)

            FirebaseCrashlytics.getInstance().recordException(error)

            mutableState.update { it.copy(isLoading = false) }
        }
    }
}
