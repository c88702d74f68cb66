package ai.moises.ui.recorder

import ai.moises.R
import ai.moises.analytics.RecorderEvent
import ai.moises.analytics.TaskEvent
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
import com.apollographql.apollo3.api.B_2
import dispatchers.DispatcherProvider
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

/**
 * Screen state for recording. It runs its work in its own scope on the IO dispatcher, so clearing
 * the ViewModel does not cancel that scope.
 */
class RecorderViewModel(
    private val uploadSource: TaskEvent.UploadSource?,
    private val taskName: String?,
    private val ioDispatcher: DispatcherProvider,
    private val mixer: PlayerMixerListener,
    private val resource: ResourceProvider,
    private val filesManager: AppFilesManager,
    private val userRepository: UserMarker,
    private val recorderOperator: MoisesRecorderOperator,
    private val featureConfigRepository: FeatureConfigSource,
    private val defaultSeparationOptionInteractor: DefaultSeparationOption,
    private val recorderTracker: RecorderTracker,
    private val submitTaskInteractor: B_2
) : ViewModel() {

    private val _uiState = MutableStateFlow(RecordingUiState())
    val uiState = _uiState.asStateFlow()
    /**
     * -1 means no recording time has been reported yet.
     */
    private val recordingTimeMs: MutableStateFlow<Long> = MutableStateFlow(-1L)

    /**
     * -1 means no level or slider position has been recorded yet.
     */
    private var lastInputLevel: Float = -1f
    private var sliderPosition: Float = -1f
    private var playbackPositionMs: Long = 0L
    private var isPlayingBeforeRecording: Boolean = false

    /**
     * SupervisorJob keeps one failing observer or release job from cancelling the others.
     */
    private val viewModelScope = CoroutineScope(ioDispatcher + SupervisorJob())
    private val isRecordingRequested = AtomicBoolean(false)

    private val mixerListener = RecorderScreenHolder(this)

    private var recordedChunks = mutableListOf<Int>()
    private var selectedIndex = -1
    private var recordingName: String = "my_recording"

    /**
     * The title is the resource base name plus the month name and a two-digit day, formatted in
     * the default locale.
     */
    init {
        val baseName = resource.getString(R.string.recording_screen_base_name)
        val currentTime = Calendar.getInstance()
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
     * The folder is wiped first so it only ever holds the latest copy. copyTo fails if the target
     * file already exists.
     */
    private fun copyRecordingForUpload(): File {
        val uploadedRecording = File(filesManager.tmpDirectory, "recordings-upload")
        val recordingMp3 = File(uploadedRecording, recordingFile.name)
        uploadedRecording.deleteRecursively()
        uploadedRecording.mkdir()
        recordingFile.copyTo(recordingMp3)
        return recordingMp3
    }

    /**
     * Releasing first detaches the previous listener and deletes the old file, so calling this
     * again does not register a listener twice.
     */
    private suspend fun initializeRecord() {
        release()

        updateRecordingName()
        val recordingFile = recordingFile
        val audioRecorder = recorderOperator.recorderEngine.audioRecorder
        audioRecorder.outputFile = recordingFile
        // Temporary file written next to the recording while it is being captured
        audioRecorder.tempOutputFile = File(recordingFile.parent, "tmp-" + recordingFile.name)

        // Each setup runs in its own coroutine, so a setup that suspends does not hold up the
        // others.
        viewModelScope.launch(ioDispatcher) { setupIsRecordingObserver() }
        viewModelScope.launch(ioDispatcher) { setupInputLevelObserver() }
        viewModelScope.launch(ioDispatcher) { setupAudioInputStateObserver() }
        viewModelScope.launch(ioDispatcher) { setupMixerPlaybackPositionUpdate() }
        viewModelScope.launch(ioDispatcher) { setupIsPlayingListener() }
        viewModelScope.launch(ioDispatcher) { setupTimeListener() }
        recorderOperator.listeners.add(mixerListener)
    }

    /**
     * This is rebuilt from recordingName on every read, so it changes when the name changes.
     */
    private val recordingFile: File get() =
        File(filesManager.tmpDirectory, "$recordingName.wav")

    private suspend fun performTaskSubmission(file: File) {
        // The user's default separation wins. The recording model is the fallback, and the result
        // may still be null.
        val separationType = getDefaultSeparation() ?: getRecordSeparation()

        submitTaskInteractor.Q(
            TaskSubmissionDetails(
                file = file,
                separationType = separationType,
                name = taskName,
                source = uploadSource
            )
        )
    }

    private suspend fun toggleCurrentRecording() {
        // This local copy shadows the field, which is only overwritten when a resume point is
        // computed.
        var playbackPositionMs = playbackPositionMs
        val recordingState = recorderOperator.recorderEngine.recorderState.value
        val mixer = mixer as AudioMixer
        if (recordingState !is IdleRecorderState && mixer.position.value >= 0L) {
            // For example, progress 0.25 of a 40000 ms mix resumes at 10000 ms.
            playbackPositionMs = uiState.value.playbackProgress.times(mixer.duration).roundToLong()
            sliderPosition = uiState.value.playbackProgress
            this.playbackPositionMs = playbackPositionMs
        }
        mixer.stopAndReset()
        // Any failure to start recording is swallowed here.
        runCatching { recorderOperator.startRecording(playbackPositionMs) }
    }

    private fun updateRecorderState(status: SubmitStatuses) =
        _uiState.update {
            // Submit is disabled only while the status is Loading.
            it.copy(submitStatus = status, isSubmitEnabled = status != SubmitStatuses.Loading)
        }

    private suspend fun getDefaultSeparation(): TaskSeparationType? {
        return if (defaultSeparationOptionInteractor.defaultSeparationFeatureAvailable.value) {
            defaultSeparationOptionInteractor.getDefaultSeparationOptionAsFlow()?.first()
        } else null
    }

    private suspend fun getRecordSeparation(): TaskSeparationType? {
        // A user with no current user record counts as not pro.
        val isUserAbleToGenerateMelody = userRepository.getCurrentUser()?.isPro ?: false
        val selectedModel = featureConfigRepository.getFeatureConfig(
            key = AppFeatureConfig.RecordingSeparationModelOnMobile.key,
            default = AppFeatureConfig.RecordingSeparationModelOnMobile.value
        ).let { OperationInputType.values().find { type -> type.value == it } }
        var separationOption = InputToSeparationTypeMap.inputToSeparation[selectedModel]
        // Pro users get the HiFi counterpart only when the map has one for that separation.
        if (isUserAbleToGenerateMelody && BasicToHiFiSeparationMap.basicToHiFi.containsKey(separationOption)) {
            separationOption = BasicToHiFiSeparationMap.basicToHiFi[separationOption]
        }
        return separationOption
    }

    /**
     * Clears the request flag before resetting so a late toggle sees no pending request.
     */
    private suspend fun release() {
        isRecordingRequested.set(false)
        resetRecording()
        (mixer as AudioMixer).apply {
            resetToStart(false)
            stopAndReset()
        }
        recorderOperator.recorderEngine.audioRecorder.release()
        recordingFile.tryDeleteRecursively()
        recorderOperator.listeners.remove(mixerListener)
    }

    private fun releaseResources() {
        viewModelScope.launch(ioDispatcher) { release() }
    }

    fun resetRecording() {
        // Only the title survives the reset.
        _uiState.update { RecordingUiState(title = it.title) }
        recordedChunks = mutableListOf()
        playbackPositionMs = 0L
        sliderPosition = -1f
        selectedIndex = -1

        viewModelScope.launch(ioDispatcher) { resetRecordingState() }
        val lastInteraction = RecorderEvent.LastInteraction.Deleted
        // The tracker is only updated while a session is running.
        if (recorderTracker.isSessionStarted.get()) {
            recorderTracker.lastInteraction = lastInteraction
        }
        if (recorderTracker.isSessionStarted.get()) {
            recorderTracker.recordingDurationMs = 0L
        }
    }

    private fun updateRecordingName() =
        _uiState.update { it.copy(title = recordingName) }

    fun togglePlayback() {
        // The state is read before launching, so the choice reflects the tap time.
        val shouldResume = (mixer as AudioMixer).resumeAfterSeekState.value
        viewModelScope.launch(ioDispatcher) {
            if (shouldResume) pause()
            else play()
        }
    }

    fun toggleRecording() {
        // This throws CancellationException once the scope has been cancelled. It is checked only
        // when no recording is requested.
        if (!isRecordingRequested.get()) viewModelScope.ensureActive()
        viewModelScope.launch(ioDispatcher) { toggleCurrentRecording() }
    }
}
