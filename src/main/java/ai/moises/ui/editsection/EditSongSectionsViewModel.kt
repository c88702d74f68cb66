/*
 * Keeps an editable copy of a task's song sections and exposes it, a has-changes flag and a
 * loading flag as LiveData. Construction launches loadSections, which collects section states for
 * the task id from a provider built by songSectionsFactory. replaceSection only updates the
 * working list and the change flag, while selectSection also publishes a copy to sectionItems
 * through emitSections. updateSections detects changes by comparing ids and labels against
 * originalSections position by position, so edit-mode flags never count as changes.
 */
package ai.moises.ui.editsection

import ai.moises.data.repository.sectionrepository.SectionRepositoryImpl
import ai.moises.ui.editsection.adapter.EditSectionItem
import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.state.MultiStateHolder

class EditSongSectionsViewModel(
    private val songSectionsFactory: MultiStateHolder,
    internal val sectionRepository: SectionRepositoryImpl,
    internal val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor,
    taskId: String?,
    list: List<EditSectionItem>?
) : ViewModel() {

    internal val taskId: String? = taskId
    internal var originalSections: List<EditSectionItem> =
        list?.filter { it.id >= 0L } ?: emptyList()
    /**
     * Working list, mutated in place by updateSections and kept separate from originalSections,
     * which change detection compares against.
     */
    val sections = mutableListOf(*(originalSections.toTypedArray()))
    private val _sections = MutableLiveData<List<EditSectionItem>>(originalSections)
    internal val _isLoading = MutableLiveData<Boolean?>(false)
    private val _hasChanges = MutableLiveData<Boolean>(false)
    val sectionItems: LiveData<List<EditSectionItem>> = _sections
    val hasChanges: LiveData<Boolean> = _hasChanges
    val isLoading: LiveData<Boolean?> = _isLoading
    internal var selectedSectionId: Long? = null

    init {
        viewModelScope.launch {
            loadSections(taskId)
        }
    }

    internal suspend fun loadSections(taskId: String?) {
        // A null taskId returns before any provider is created, leaving the initial list in place.
        val sectionsFlow = songSectionsFactory.createSectionProvider().getSectionStatus(taskId ?: return)
        // Each section state goes through onSectionState, which sets the baseline and emits the list.
        sectionsFlow.catch { logLoadSectionsError(it) }.collectLatest { state -> onSectionState(state) }
    }

    internal fun replaceSection(section: EditSectionItem) {
        updateSections(
            sections.mapTo(ArrayList(sections.size)) { if (it.id == section.id) section else it }
        )
    }

    fun selectSection(sectionId: Long) {
        selectedSectionId = sectionId
        emitSections(
            sections.mapTo(ArrayList(sections.size)) {
                // Only the emitted copy gains editModeEnable, but emitSections passes that copy on
                // to updateSections, so the working list ends up holding it too.
                if (it.id == sectionId) it.copy(editModeEnable = true) else it
            }
        )
    }

    private fun updateSections(sectionList: ArrayList<EditSectionItem>) {
        sections.clear()
        sections.addAll(sectionList)
        // A change is reported unless all sections match the original ones,
        // or a blank label is reached before the first difference
        var changed = true
        // Lists of different sizes always count as changed. Example: originals [(1, Intro), (2,
        // Verse)] and working [(1, Intro), (2, Chorus)] match at index 0 and differ at index 1, so
        // the loop breaks with changed still true.
        if (sections.size == originalSections.size) {
            var index = 0
            while (true) {
                if (index < sections.size) {
                    val section = sections[index]
                    val originalSection = originalSections[index]
                    if (!section.label.trim().isBlank()) {
                        if (section.id == originalSection.id && section.label == originalSection.label) {
                            index++
                            continue
                        }
                        break
                    }
                }
                changed = false
                break
            }
        }
        _hasChanges.value = changed
    }

    // The save button (EditSectionsClickListener): sends the edited labels (saveAllSections).
    fun updateAllSections() {
        viewModelScope.launch { saveAllSections() }
    }

    internal fun emitSections(sectionList: ArrayList<EditSectionItem>) {
        // Publishes a fresh ArrayList, so observers hold a different instance from the list that
        // is then copied into sections.
        _sections.value = ArrayList(sectionList)
        updateSections(sectionList)
    }
}
