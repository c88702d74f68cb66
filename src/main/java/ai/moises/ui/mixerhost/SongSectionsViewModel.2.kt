package ai.moises.ui.mixerhost

import ai.moises.R
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.model.operations.SectionsOperation
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.repository.sectionrepository.SectionRepositoryImpl
import ai.moises.data.service.local.songsettings.StateServiceHolder
import ai.moises.data.sharedpreferences.userstore.UserStore
import ai.moises.domain.interactor.GetSectionStatusInteractor
import ai.moises.domain.interactor.getsongsectioneditbuttonstateinteractor.GetSongSectionEditButtonStateInteractor
import ai.moises.domain.interactor.issongsectionsavailableinteractor.GetIsSongSectionsAvailableInteractorImpl
import ai.moises.domain.interactor.startsectionoperationinteractor.StartSectionOperationInteractorImpl
import ai.moises.domain.interactor.validatesectioneditinteractor.ValidateSectionEditInteractorImpl
import ai.moises.ui.common.togglebutton.ToggleButtonUiState
import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatchers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.collections.G_2

class SongSectionsViewModel internal constructor(
    private val dispatcher: DispatcherProvider,
    private val getSongSectionEditButtonStateInteractor: GetSongSectionEditButtonStateInteractor,
    private val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor,
    private val startSectionOperationInteractor: StartSectionOperationInteractorImpl,
    featuresConfigRepository: FeatureConfigSource,
    val songSettingsService: StateServiceHolder,
    private val sectionRepository: SectionRepositoryImpl,
    private val getIsSongSectionsAvailableInteractor: GetIsSongSectionsAvailableInteractorImpl,
    private val userSharedPreferences: UserStore,
    private val getSectionStatusInteractor: GetSectionStatusInteractor,
    private val songSectionRepository: SectionRepositoryImpl,
    private val validateSectionEditInteractor: ValidateSectionEditInteractorImpl,
) : ViewModel() {

    var sections: List<SectionsOperation> = listOf()

    val buttonState = MutableLiveData(SongSectionsButtonState.Inactive)
    val sectionsState = MutableLiveData<NamedRegionSnapshot>()

    val lyricsState = MutableLiveData<LyricsButtonState>()
    val chordsState = MutableLiveData<MixerButtonState>()
    val sectionsButtonState = MutableLiveData<MixerButtonState>()

    private val scope = CoroutineScope(dispatcher + SupervisorJob())

    private val editButtonStateFlow =
        MutableStateFlow(
            ToggleButtonUiState(
                icon = R.drawable.ic_sections
            )
        )

    val buttonStateLiveData: LiveData<SongSectionsButtonState> = buttonState
    val sectionsStateLiveData: LiveData<NamedRegionSnapshot> = sectionsState
    val lyricsStateLiveData: LiveData<LyricsButtonState> = lyricsState
    val chordsStateLiveData: LiveData<MixerButtonState> = chordsState
    val sectionsButtonStateLiveData: LiveData<MixerButtonState> = sectionsButtonState
    val editButtonState: StateFlow<ToggleButtonUiState> = editButtonStateFlow

    init {
        val isSectionsAvailable = featuresConfigRepository.getFeatureConfig(
            key = AppFeatureConfig.SongSections.key,
            defaultValue = AppFeatureConfig.SongSections.value
        )
        // The task is collected only when the song-sections feature config is on. Otherwise the
        // button state stays Inactive.
        if (isSectionsAvailable) {
            setupCollectCurrentPlayableTask()
        }
    }

    private fun setupCollectCurrentPlayableTask() {
        viewModelScope.launch {
            // Every emission of the current task resets the edit button with both flags false. The
            // inner collect suspends this block, so the next task emission is handled only after
            // that button-state flow completes.
            getCurrentPlayableTaskInteractor().collect {
                setupEditButtonState(isInEditMode = false, isInEditableStem = false)
            }
        }
    }

    private fun findSectionsOperation(): SectionsOperation? =
        getCurrentPlayableTaskInteractor()
            .value
            ?.operations
            ?.filterIsInstance<SectionsOperation>()
            ?.let { G_2.M(it) }

    private suspend fun setupEditButtonState(
        isInEditMode: Boolean,
        isInEditableStem: Boolean
    ) {
        // Each emitted Boolean maps to Activate or Deactivate. This path never produces Blocked or
        // Inactive.
        getSongSectionEditButtonStateInteractor(
            isInEditMode = isInEditMode,
            isInEditableStem = isInEditableStem
        ).collect { isActive ->
            setButtonState(
                if (isActive) {
                    SongSectionsButtonState.Activate
                } else {
                    SongSectionsButtonState.Deactivate
                }
            )
        }
    }

    private fun setButtonState(state: SongSectionsButtonState) {
        // The LiveData is written only on change, so its observers are not notified again for the
        // same state.
        if (state != buttonState.value) buttonState.value = state
        editButtonStateFlow.update {
            // Inactive and Deactivate both give activated = false and isBlocked = false; only
            // Activate and Blocked set a flag.
            it.copy(
                activated = state == SongSectionsButtonState.Activate,
                isBlocked = state == SongSectionsButtonState.Blocked,
            )
        }
    }

    override fun onCleared() {
        // viewModelScope is cancelled by the framework, but this separate scope has to be
        // cancelled here.
        scope.cancel()
    }

    /**
     * Returns null when there is no current playable task.
     */
    fun getCurrentTaskId() = getCurrentPlayableTaskInteractor().value?.taskId
}
