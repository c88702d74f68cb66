package ai.moises.ui.chordlevelselector

import ai.moises.data.repository.chordlevelrepository.ChordLevelRepository
import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatcher.DispatcherProvider
import kotlinx.coroutines.launch

class ChordLevelViewModel(
    dispatcher: DispatcherProvider,
    private val chordLevelRepository: ChordLevelRepository,
    private val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor
) : ViewModel() {
    var currentTaskId: String? = null
    /**
     * Observers get the full list, with nothing selected, before any selection is made.
     */
    private val _items = MutableLiveData(allItems)
    val items: LiveData<List<ChordLevelItem>> = _items

    init {
        setupChordLevelUpdate(dispatcher)
    }

    private fun setupChordLevelUpdate(dispatcher: DispatcherProvider) {
        viewModelScope.launch(dispatcher) {
        }
    }

    companion object {
        /**
         * One unselected item per ChordLevelOption, in enum declaration order; it is created once
         * in the companion and shared by every instance.
         */
        val allItems = ChordLevelOption.values().map {
            ChordLevelItem(
                chordLevelOption = it,
                isSelected = false
            )
        }
    }
}
