/*
 * Holds the chords grid screen state and rebuilds it whenever the current playable task changes.
 * The init block collects the current task and clears the cached grid flow for each new task. It
 * then hands the task to ChordsGridViewModelCollector. getCompassUiStateFlow combines the task's
 * compass pages and the column count with a lyrics status flow, and caches the result until the
 * next task arrives. A separate IO scope lives beside viewModelScope and is cancelled in
 * onCleared.
 */
package ai.moises.ui.chordsgrid

import ai.moises.data.dao.ResourceHolder
import ai.moises.data.service.local.songsettings.StateServiceHolder
import ai.moises.domain.interactor.getcompassesstateInteractor.CompassesPager
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.lyricsprovider.LyricsState
import ai.moises.player.mixer.operator.MixerOperator
import ai.moises.ui.common.LockedSectionState
import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ai.moises.domain.interactor.getcapovalueinteractor.GetCapoValueInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import resources.ResourceProvider
import capotracker.CapoTracker

class ChordsGridViewModel(
    internal val playableTaskId: String?,
    currentPosition: Int,
    initialCompassCount: Int,
    ioDispatcher: CoroutineDispatcher,
    internal val mixerOperator: MixerOperator,
    private val getCompassesStateInteractor: CompassesPager,
    internal val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor,
    private val lyricsStatusProviderFactory: ResourceHolder,
    internal val songSettingsService: StateServiceHolder,
    internal val paywallControls: LockedSectionState,
    internal val resourceProvider: ResourceProvider,
    internal val getCapoValueInteractor: GetCapoValueInteractor,
    private val capoTracker: CapoTracker
) : ViewModel() {
    /**
     * Null means the next getCompassUiStateFlow call builds a new combined flow.
     */
    private var compassUiStateFlow: Flow<ChordsGridUiState>? = null
    private val _uiState = MutableStateFlow(
        ChordsGridUiState(
            bottomMargin = currentPosition
        )
    )
    val uiState: StateFlow<ChordsGridUiState> = _uiState
    /**
     * SupervisorJob keeps one failing child from cancelling its siblings, and onCleared cancels
     * this scope because it is not tied to the ViewModel lifecycle.
     */
    internal val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

    /**
     * It is combined into the grid state, so each new column count re-emits the mapped state.
     */
    private val _compassesState = MutableStateFlow(initialCompassCount)

    // The names the fragment and the grid's listeners use for these members.
    internal val chordsGridState get() = _uiState
    val numberOfColumns get() = _compassesState
    val player get() = mixerOperator
    val lockedSectionState get() = paywallControls
    val capoInteraction get() = capoTracker

    init {
        setupCurrentTask(ioDispatcher)
    }

    // Rebuilds the compass flow whenever the current task changes.
    private fun setupCurrentTask(dispatcher: CoroutineDispatcher) {
        viewModelScope.launch(dispatcher) {
            getCurrentPlayableTaskInteractor().collect { playableTask ->
                compassUiStateFlow = null
                // The cache is cleared first so that the collector gets a flow built for this
                // task, not the previous one.
                ChordsGridViewModelCollector(this@ChordsGridViewModel, 0).emit(playableTask)
            }
        }
    }

    override fun onCleared() {
        scope.cancel()
    }

    suspend fun getCompassUiStateFlow(playableTask: PlayableTask): Flow<ChordsGridUiState> {
        // The cached flow is returned whatever task is passed in, so only the reset in the task
        // collector makes it follow a new task.
        compassUiStateFlow?.also { return it }

        return combine(
            playableTask.getChordsGridUiState(),
            playableTask.createLyricsStatus()
        , CompassLyricsMerger(this)).also {
            compassUiStateFlow = it
        }
    }

    private suspend fun PlayableTask.createLyricsStatus() =
        lyricsStatusProviderFactory.createLyricsProvider(useSectionsOnly = isOwner).fetchLyrics(
            taskId
        ).let { @Suppress("UNCHECKED_CAST") (it as Flow<LyricsState>) }.onStart(LyricsErrorOnStart()).combine(
            songSettingsService.observeLyrics(taskId)
        , LyricsAccessFilter()).stateIn(viewModelScope)

    private suspend fun PlayableTask.getChordsGridUiState(): Flow<ChordsGridUiState> = combine(
        getCompassesStateInteractor(this), _compassesState
    , ChordsGridUiStateMapper(this@ChordsGridViewModel))

    companion object {
        // Matches leading whitespace, or trailing whitespace with an optional bullet, such as "
        // Am •  ".
        private val WHITESPACE_REGEX = Regex("(^\\s+)|(\\s+•?\\s*$)")
        val whitespaceRegex get() = WHITESPACE_REGEX

        fun fillCompassList(
            totalCompasses: Int,
            compasses: List<Beat>
        ): List<Beat> {
            // With a total of 4 and beats numbered 1 and 3, the result is [1, Empty(2), 3,
            // Empty(4)]. A total of zero or less, or a list that is already long enough, returns
            // the input unchanged.
            if (compasses.size < totalCompasses) {
                return (1..totalCompasses).map { index ->
                    compasses.find { beat -> beat.beatNumber == index } ?: EmptyBeat(index)
                }
            }
            return compasses
        }
    }
}
