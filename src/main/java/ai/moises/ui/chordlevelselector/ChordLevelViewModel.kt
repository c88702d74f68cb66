/*
 * Holds the chord level options for the current playable task and saves the user's pick. At
 * creation it takes the first current task on the given dispatcher and remembers its ID. For each
 * level the repository emits for that task, it reposts the options with only the matching item
 * selected. Selections made before the task ID is known are dropped.
 */
package ai.moises.ui.chordlevelselector

import ai.moises.data.repository.chordlevelrepository.ChordLevelRepository
import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import ai.moises.domain.model.ChordLevel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ChordLevelViewModel(
  dispatcher: CoroutineDispatcher,
  private val chordLevelRepository: ChordLevelRepository,
  private val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor
) : ViewModel() {
  /**
   * Observers get the full list, with nothing selected, before any selection is made. The
   * collector in setupChordLevelUpdate marks the stored level later.
   */
  private val _options = MutableLiveData(allItems)
  val options: LiveData<List<ChordLevelItem>> = _options

  /**
   * Set once the first task arrives; stays null if there is none.
   */
  var currentTaskId: String? = null

  init {
    setupChordLevelUpdate(dispatcher)
  }

  fun onChordLevelSelected(chordLevel: ChordLevel) {
    viewModelScope.launch {
      val taskId = currentTaskId ?: return@launch
      chordLevelRepository.chordLevelService.setChordLevel(taskId, chordLevel)
    }
  }

  private fun setupChordLevelUpdate(dispatcher: CoroutineDispatcher) {
    viewModelScope.launch(dispatcher) {
      // Only the first emitted task is used; a null task ends setup, so the options keep nothing
      // selected.
      val task = getCurrentPlayableTaskInteractor().first() ?: return@launch
      currentTaskId = task.taskId
      chordLevelRepository.getChordLevel(task.taskId).collectLatest { chordLevel ->
        _options.postValue(_options.value?.map {
          // For example, a stored Medium gives Easy false, Medium true, Advanced false.
          it.copy(isSelected = it.chordLevelOption.level == chordLevel)
        })
      }
    }
  }

  companion object {
    val allItems = ChordLevelOption.values().map {
      ChordLevelItem(
        chordLevelOption = it,
        isSelected = false
      )
    }
  }
}
