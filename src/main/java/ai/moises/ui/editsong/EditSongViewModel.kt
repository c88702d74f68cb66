package ai.moises.ui.editsong

import ai.moises.domain.interactor.songeditinteractor.SongEditInteractorImpl
import ai.moises.utils.ConnectivityError

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow

class EditSongViewModel(
    val interactor: SongEditInteractorImpl,
) : ViewModel() {

    /**
     * Each flow is collected only while its LiveData has an active observer.
     */
    @Suppress("UNCHECKED_CAST")
    val sourceTaskChangesHasChanged = (interactor.changedChangesFlow as Flow<Boolean>).asLiveData()
    @Suppress("UNCHECKED_CAST")
    val sourceTaskChangesIsValid = (interactor.validChangesFlow as Flow<Boolean>).asLiveData()

    /**
     * Saves the edited title. Null when there is no connection (the interactor has already shown
     * the message); otherwise the save has been started and the result reports success.
     */
    fun setTitleForTaskId(): LiveData<Boolean>? =
        try {
            interactor.saveUpdates()
            MutableLiveData(true)
        } catch (error: ConnectivityError) {
            null
        }
}
