/*
 * Cancels an upload by calling the interactor with its id inside a coroutine in viewModelScope.
 */
package ai.moises.ui.common.canceluploadtaskDialog

import ai.moises.domain.interactor.canceluploadinteractor.CancelUploadInteractor
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CancelUploadTaskDialogViewModel(
    private val cancelUploadInteractor: CancelUploadInteractor,
) : ViewModel() {

    fun cancelUploadTask(uploadId: Long?) {
        // Failures are swallowed; a missing id does nothing
        viewModelScope.launch {
            runCatching {
                uploadId?.let {
                    // The interactor is called like a function through its invoke operator.
                    cancelUploadInteractor(it)
                }
            }
        }
    }
}
