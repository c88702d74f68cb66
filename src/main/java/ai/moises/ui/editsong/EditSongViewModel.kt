package ai.moises.ui.editsong

import ai.moises.domain.interactor.songeditinteractor.SongEditInteractorImpl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

class EditSongViewModel(
    val songEditInteractor: SongEditInteractorImpl,
) : ViewModel() {

    /**
     * Each flow is collected only while its LiveData has an active observer.
     */
    val sourceK = songEditInteractor.changedChangesFlow.asLiveData()
    val sourceL = songEditInteractor.validChangesFlow.asLiveData()
}
