/*
 * Holds the recording screen's state: a StateFlow of RecordingUiState for the screen, plus mutable
 * fields that the helper coroutine classes and RecorderScreenHolder read and write through the
 * view model passed to them. Most public actions launch one of those coroutine classes on a
 * private scope that runs on the IO dispatcher. initializeRecord must come first. It releases any
 * earlier session, points the recorder at a fresh file, starts six observers and registers the
 * mixer listener, which release removes again. copyRecordingForUpload and performTaskSubmission
 * give the steps to copy a recording into an upload folder and submit it, with a separation type
 * taken from the user's default or from feature config.
 */
package ai.moises.ui.recorder

import ai.moises.R
import ai.moises.analytics.RecorderEvent
import ai.moises.analytics.TaskEvent
import ai.moises.data.model.SeparationOptionItem
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.TaskSubmissionDetails
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.model.operations.operationinput.OperationInputType
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.interactor.defaultseparationoption.DefaultSeparationOption
import ai.moises.extension.tryDeleteRecursively
import ai.moises.player.AudioMixer
import ai.moises.player.PlayerMixerListener
import ai.moises.player.recorder.IdleRecorderState
import ai.moises.player.recorder.operator.MoisesRecorderOperator
import ai.moises.tracker.recordertracker.RecorderTracker
import ai.moises.utils.AppFilesManager
import app.mapping.BasicToHiFiSeparationMap
import app.mapping.InputToSeparationTypeMap
import androidx.lifecycle.ViewModel
import ai.moises.ui.selecttracks.SubmitTaskInteractor
import kotlinx.coroutines.CoroutineDispatcher
import resources.ResourceProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RecorderViewModel internal constructor(
    internal val uploadSource: TaskEvent.UploadSource?,
    internal val playlistId: String?,
    internal val ioDispatcher: CoroutineDispatcher,
    internal val mixer: PlayerMixerListener,
    internal val resource: ResourceProvider,
    internal val filesManager: AppFilesManager,
    internal val userRepository: UserMarker,
    internal val recorderOperator: MoisesRecorderOperator,
    internal val featureConfigRepository: FeatureConfigSource,
    internal val defaultSeparationOptionInteractor: DefaultSeparationOption,
    internal val recorderTracker: RecorderTracker,
    internal val submitTaskInteractor: SubmitTaskInteractor
) : ViewModel() {

    internal val _uiState = MutableStateFlow(RecordingUiState())
    val uiState = _uiState.asStateFlow()
    /**
     * -1 until a recording time has been set.
     */
    internal val recordingTimeMs: MutableStateFlow<Long> = MutableStateFlow(-1L)

    internal var lastInputLevel: Float = -1f
    /**
     * -1 means no slider position is kept; resetRecording restores it, and toggleCurrentRecording
     * stores the playback progress here.
     */
    internal var sliderPosition: Float = -1f
    internal var playbackPositionMs: Long = 0L
    internal var isPlayingBeforeRecording: Boolean = false

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings. The scope is
     * separate from the lifecycle scope, so onCleared can still launch release on it.
     */
    internal val viewModelScope = CoroutineScope(ioDispatcher + SupervisorJob())
    /**
     * Cleared by release and read by toggleRecording before it launches.
     */
    internal val isRecordingRequested = AtomicBoolean(false)

    internal val mixerListener = RecorderScreenHolder(this)

    internal var recordedChunks = mutableListOf<Spike>()
    /**
     * -1 means no chunk is selected.
     */
    internal var selectedIndex = -1
    internal var recordingName: String = "my_recording"

    init {
        val baseName = resource.getString(R.string.recording_screen_base_name)
        val currentTime = Calendar.getInstance()
        // MMMM gives the full month name and dd a two-digit day in the default locale. For a base
        // name "Rec", the title becomes "Rec, March 05".
        val monthAndDate = SimpleDateFormat("MMMM dd").format(currentTime.time)
        recordingName = "$baseName, $monthAndDate"
        updateRecordingName()
    }

    override fun onCleared() {
        releaseResources()
    }

    fun isIdle(): Boolean =
        !_uiState.value.isRecording && !_uiState.value.isPlaying

    /**
     * The upload folder is deleted and recreated before the copy, because copyTo without overwrite
     * throws if the target already exists. The returned file lives inside that folder, and the
     * next call deletes it.
     */
    internal fun copyRecordingForUpload(): File {
        val uploadedRecording = File(filesManager.getTmpDirectory(), "recordings-upload")
        val recordingMp3 = File(uploadedRecording, recordingFile.name)
        uploadedRecording.deleteRecursively()
        uploadedRecording.mkdir()
        recordingFile.copyTo(recordingMp3)
        return recordingMp3
    }

    internal suspend fun initializeRecord() {
        // Clears any earlier session, including the listener and the old file, so registering
        // below doesn't add mixerListener twice.
        release()

        updateRecordingName()
        val recordingFile = recordingFile
        val audioRecorder = recorderOperator.recorderEngine.audioRecorder
        audioRecorder.recordFile = recordingFile
        // Temporary file written next to the recording while it is being captured
        audioRecorder.nextFile = File(recordingFile.parent, "tmp-" + recordingFile.name)

        // Each observer gets this view model and runs until the scope is cancelled or its own run
        // returns.
        viewModelScope.launch(ioDispatcher) { IsRecordingObserverCoroutine(this@RecorderViewModel).run() }
        viewModelScope.launch(ioDispatcher) { InputLevelObserverCoroutine(this@RecorderViewModel).run() }
        viewModelScope.launch(ioDispatcher) { AudioInputStateObserverCoroutine(this@RecorderViewModel).run() }
        viewModelScope.launch(ioDispatcher) { PlaybackPositionCoroutine(this@RecorderViewModel).run() }
        viewModelScope.launch(ioDispatcher) { IsPlayingListenerCoroutine(this@RecorderViewModel).run() }
        viewModelScope.launch(ioDispatcher) { TimeListenerCoroutine(this@RecorderViewModel).run() }
        recorderOperator.listeners.add(mixerListener)
    }

    /**
     * Rebuilt from recordingName on every read, so it always follows the current name.
     */
    internal val recordingFile: File get() =
        File(filesManager.getTmpDirectory(), "$recordingName.wav")

    internal suspend fun performTaskSubmission(file: File) {
        // The user's default separation wins. If there is none, the feature-config choice is used,
        // and a null from both is passed on as is.
        val separationType = getDefaultSeparation() ?: getRecordSeparation()

        submitTaskInteractor(
            TaskSubmissionDetails(
                localAudioFile = file,
                taskSeparationType = separationType,
                playlistId = playlistId,
                isRecord = true,
                uploadSource = uploadSource
            )
        )
    }

    internal suspend fun toggleCurrentRecording() {
        var playbackPositionMs = playbackPositionMs
        val recordingState = recorderOperator.recorderEngine.recorderState.value
        val mixer = mixer as AudioMixer
        // Only when the recorder isn't idle and the mixer has a position is the resume point
        // recomputed from the UI progress. Otherwise the last stored playbackPositionMs is used.
        if (recordingState !is IdleRecorderState && mixer.getPositionFlow().value >= 0L) {
            // For example, progress 0.25 of a 200000 duration gives 50000.
            playbackPositionMs = uiState.value.playbackProgress.times(mixer.duration).roundToLong()
            sliderPosition = uiState.value.playbackProgress
            this.playbackPositionMs = playbackPositionMs
        }
        mixer.stopAndReset()
        // A failure to start recording is swallowed here.
        runCatching { recorderOperator.startRecording(playbackPositionMs) }
    }

    internal fun updateRecorderState(status: SubmitStatuses) =
        _uiState.update {
            // Submit stays enabled for every status except Loading.
            it.copy(submitStatus = status, isSubmitEnabled = status != SubmitStatuses.Loading)
        }

    internal suspend fun getDefaultSeparation(): TaskSeparationType? {
        // Returns null when there is no valid default, or when the interactor gives no flow.
        return if (defaultSeparationOptionInteractor.hasValidDefaultSeparation.value) {
            defaultSeparationOptionInteractor.getDefaultSeparationOptionAsFlow()?.first()
        } else null
    }

    internal suspend fun getRecordSeparation(): TaskSeparationType? {
        // A missing user counts as not pro.
        val isUserAbleToGenerateMelody = userRepository.getCurrentUser()?.isPro ?: false
        // Maps the config string to the first OperationInputType with an equal value, or null if
        // none matches. A null model then yields a null separation.
        val selectedModel = featureConfigRepository.getFeatureConfig(
            featureConfigKey = AppFeatureConfig.RecordingSeparationModelOnMobile.key,
            defaultValue = AppFeatureConfig.RecordingSeparationModelOnMobile.value
        ).let { OperationInputType.values().find { type -> type.value == it } }
        @Suppress("UNCHECKED_CAST")
        var separationOption = (InputToSeparationTypeMap.inputToSeparation as Map<OperationInputType, TaskSeparationType>)[selectedModel]
        @Suppress("UNCHECKED_CAST")
        val basicToHiFi = BasicToHiFiSeparationMap.basicToHiFi as Map<TaskSeparationType, TaskSeparationType>
        // Pro users get the hi-fi counterpart of the basic option. Options without an entry are
        // kept as they are.
        if (isUserAbleToGenerateMelody && basicToHiFi.containsKey(separationOption)) {
            separationOption = basicToHiFi[separationOption]
        }
        return separationOption
    }

    internal suspend fun release() {
        // Steps run in order: the request flag, UI state, mixer, recorder, file deletion and
        // finally listener removal.
        isRecordingRequested.set(false)
        resetRecording()
        (mixer as AudioMixer).apply {
            resetToStart(false)
            stopAndReset()
        }
        recorderOperator.recorderEngine.audioRecorder.release()
        // Deletes the file named by the current recordingName.
        recordingFile.tryDeleteRecursively()
        recorderOperator.listeners.remove(mixerListener)
    }

    /**
     * Non-suspending entry point for onCleared; the release runs later on the IO scope.
     */
    internal fun releaseResources() {
        viewModelScope.launch(ioDispatcher) { release() }
    }

    fun resetRecording() {
        // Only the title survives the reset.
        _uiState.update { RecordingUiState(title = it.title) }
        recordedChunks = mutableListOf()
        playbackPositionMs = 0L
        sliderPosition = -1f
        selectedIndex = -1

        // Besides the launch, a reset also records the Deleted interaction with a zero time. It
        // does this only while the tracker is subscribed, including when it is reached through
        // release.
        viewModelScope.launch(ioDispatcher) { ResetRecordingCoroutine(this@RecorderViewModel).run() }
        val lastInteraction = RecorderEvent.LastInteraction.Deleted
        if (recorderTracker.subscribed.get()) {
            recorderTracker.lastInteraction = lastInteraction
        }
        if (recorderTracker.subscribed.get()) {
            recorderTracker.lastInteractionTime = 0L
        }
    }

    internal fun updateRecordingName() =
        _uiState.update { it.copy(title = recordingName) }

    fun togglePlayback() {
        // The state is read on the caller's thread before the launch. True means pause, otherwise
        // play.
        val shouldResume = (mixer as AudioMixer).resumeAfterSeekState.value
        viewModelScope.launch(ioDispatcher) {
            if (shouldResume) PauseCoroutine(this@RecorderViewModel).run()
            else PlayCoroutine(this@RecorderViewModel).run()
        }
    }

    fun toggleRecording() {
        // When no recording was requested, ensureActive throws if the scope has already been
        // cancelled.
        if (!isRecordingRequested.get()) viewModelScope.ensureActive()
        viewModelScope.launch(ioDispatcher) { ToggleRecordingCoroutine(this@RecorderViewModel).run() }
    }

    /** The screen's submit: uploads a copy of the recording (SubmitTaskCoroutine). */
    fun submitRecording() {
        viewModelScope.launch(ioDispatcher) { SubmitTaskCoroutine(this@RecorderViewModel).run(this) }
    }

    /** Called through RecorderScreenHolder when the recorder was stopped from outside the screen. */
    fun stopRecording() {
        viewModelScope.launch(ioDispatcher) { StopRecordingCoroutine(this@RecorderViewModel).run() }
    }
}
