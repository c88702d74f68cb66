package ai.moises.ui.chordlevelselector

import ai.moises.data.repository.chordlevelrepository.ChordLevelRepository
import ai.moises.data.repository.playabletaskrepository.PlayableTaskRepository
import ai.moises.domain.model.ChordLevel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
internal class ChordLevelViewModel @Inject constructor(
  private val taskRepository: PlayableTaskRepository,
  private val chordLevelRepository: ChordLevelRepository,
) : ViewModel() {
  private val _options = MutableLiveData<List<ChordLevelOptionItem>?>()
  val options: LiveData<List<ChordLevelOptionItem>?> = _options

  /**
   * Null until the current task has loaded.
   */
  private var taskId: String? = null

  init {
    setupChordLevelUpdate()
    // Every option starts unselected. The collector in setupChordLevelUpdate marks the stored
    // level later.
    _options.postValue(
      ChordLevelOption.values().map { option ->
        ChordLevelOptionItem(
          chordLevelOption = option,
          isSelected = false,
        )
      },
    )
  }

  fun onChordLevelSelected(chordLevel: ChordLevel) {
    viewModelScope.launch {
      // A selection made before the task ID has loaded is dropped.
      val taskId = taskId ?: return@launch
      chordLevelRepository.updateChordLevel(taskId, chordLevel)
    }
  }

  private fun setupChordLevelUpdate() {
    viewModelScope.launch {
      // Only the first emitted task is used. A later task change does not rebind this screen.
      val task = taskRepository.currentTask().first() ?: return@launch
      val currentTaskId = task.taskId ?: return@launch
      taskId = currentTaskId
      chordLevelRepository.getChordLevel(currentTaskId).collectLatest { chordLevel ->
        _options.value = _options.value?.map {
          // An option is selected only when its level equals the emitted one. Other levels leave
          // every option unselected.
          it.copy(isSelected = it.chordLevelOption.level == chordLevel)
        }
      }
    }
  }
}
