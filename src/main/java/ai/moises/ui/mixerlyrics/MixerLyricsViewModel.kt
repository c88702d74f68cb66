package ai.moises.ui.mixerlyrics

import ai.moises.data.dao.ResourceHolder
import ai.moises.data.model.LyricsLanguage
import ai.moises.data.model.LyricsLine
import ai.moises.data.model.LyricsResult
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.domain.interactor.getlyricslanguagesinteractor.GetLyricsLanguagesInteractorImpl
import ai.moises.domain.interactor.shouldshownewpaywalluxinteractor.GetNewPaywallMobileInteractor
import ai.moises.domain.interactor.startlyricsoperationinteractor.StartLyricsOperationInteractorImpl
import ai.moises.domain.lyricsprovider.LyricsState
import ai.moises.player.mixer.operator.MixerOperator
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.ui.common.LockedSectionState
import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MixerLyricsViewModel internal constructor(
    var taskId: String?,
    coroutineDispatcher: CoroutineDispatcher,
    val mixerOperator: MixerOperator,
    featuresConfigRepository: FeatureConfigSource,
    val lyricsStatusProviderFactory: ResourceHolder,
    internal val startLyricsOperationInteractor: StartLyricsOperationInteractorImpl,
    val mixerOperatorScope: CoroutineScope,
    val mixerOperatorDispatcher: CoroutineDispatcher,
    val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor,
    val getNewPaywallMobileInteractor: GetNewPaywallMobileInteractor,
    val getLyricsLanguagesInteractor: GetLyricsLanguagesInteractorImpl,
    val paywallControls: LockedSectionState
) : ViewModel() {
    var lyricsResult: LyricsResult? = null
    /**
     * Held as one instance because the engine gets this exact reference in addListener.
     * removeListener must get the same one or the callback stays attached.
     */
    val onSeekCallback: (Long) -> Unit = SeekCallback(this)
    var songTimeJob: Job? = null
    val isLoading = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> get() = isLoading
    val playbackTime = MutableLiveData<Long>()
    val playbackTimeState: LiveData<Long> get() = playbackTime
    val isNewPaywallOnMobile = MutableLiveData<Boolean>()
    val isNewPaywallState: LiveData<Boolean> get() = isNewPaywallOnMobile
    val lyricsStatus = MutableLiveData<List<LyricsLine>>()
    val lyricsStatusState get() = lyricsStatus
    /**
     * Starts as false, so readers that need a playing flag never see null before playback reports.
     */
    val isPlaying = MutableLiveData(false)
    val isPlayingState get() = isPlaying
    val lyricsLanguages = MutableLiveData<LyricsState>()
    val lyricsLanguagesState get() = lyricsLanguages
    val isSeeking = MutableLiveData<Boolean>()
    val isSeekingState get() = isSeeking
    val selectedLanguage = MutableLiveData<Throwable>()
    val selectedLanguageState: LiveData<Throwable> get() = selectedLanguage
    val isTranscribing = MutableLiveData<Long>()
    val isTranscribingState: LiveData<Long> get() = isTranscribing
    val transcriptionProgress =
        MutableLiveData<LyricsLanguage?>()
    val transcriptionProgressState: LiveData<LyricsLanguage?>
        get() = transcriptionProgress
    val errorState = MutableLiveData<Throwable>()
    val errorStateFlow: LiveData<Throwable> get() = errorState
    // The language chosen for a transcription (the fragment sets it when a language is picked).
    val lyricsLanguage = MutableLiveData<LyricsLanguage>()

    /**
     * Only the status observer uses the injected dispatcher. The other three setups run on
     * viewModelScope's default dispatcher and start regardless of taskId.
     */
    init {
        // The lyrics status is only observed when a task is known
        taskId?.let {
            taskId = it
            viewModelScope.launch(coroutineDispatcher) {
                setupLyricsStatusObserver(this, it)
            }
        }
        viewModelScope.launch { setupSeekCallback() }
        viewModelScope.launch { setupIsNewPaywallOnMobile() }
        viewModelScope.launch { setInitialSelectedLanguage() }
    }

    /** Whether the lyrics are on screen; the host hides its player controls over them. */
    var isShowingLyrics = false

    /** The lyrics list's bottom margin, kept clear of the host's player controls. */
    val bottomMarginState = MutableLiveData<Int>()

    fun setBottomMargin(margin: Int) { bottomMarginState.value = margin }

    /**
     * The select-language button: keeps the language given (the one picked before when none is)
     * and starts the transcription of this task (Transcribe.kt).
     */
    fun transcribeLyrics(language: LyricsLanguage?) {
        language?.let { lyricsLanguage.value = it }
        viewModelScope.launch { transcribe() }
    }

    /** The new paywall shows once per shared lock state: until it is marked shown. */
    fun shouldShowPaywall(): Boolean = !paywallControls.paywallShown

    /** Marks the paywall shown; [tracked] tells whether its display was reported. */
    fun onPaywallDisplayed(tracked: Boolean) {
        paywallControls.paywallShown = true
        paywallControls.paywallTracked = tracked
    }

    /** The select-language cancel button: drops the lyrics lines shown. */
    fun clearLyrics() {
        lyricsStatus.value = emptyList()
    }

    /**
     * The callback is detached here so the engine keeps no reference to this view model after it
     * is cleared.
     */
    override fun onCleared() {
        (mixerOperator as MoisesMixerOperator).mixerEngine.removeListener(
            onSeekCallback
        )
        // This cancels the whole injected scope. Any work sharing that scope stops as well, so it
        // must not hold work meant to outlive this view model.
        mixerOperatorScope.coroutineContext.cancel()
    }
}
