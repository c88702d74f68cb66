/*
 * Runs an upload screen. On creation it reads the default separation type into the UI state,
 * handles a file passed in at construction, and follows the user's available-credits flow. The
 * credits flow feeds stateLiveData and keeps uploadCount, which onUploadTypeSelected uses to
 * either publish the chosen upload type or raise a warning. A ready file is reported as loaded,
 * or, when a default separation exists, submitted as a task, with the outcome written as the
 * status in the shared StateFlow. loadFile runs a background load in viewModelScope after
 * cancelling any earlier one.
 */
package ai.moises.ui.uploadtrack

import ai.moises.analytics.TaskEvent
import ai.moises.business.upload.usecase.getlatestuploadsusecase.GetLatestUploadsStateUseCaseImpl
import ai.moises.data.ActiveSession
import ai.moises.data.DataLoaded
import ai.moises.data.SessionState
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.TaskSubmissionDetails
import ai.moises.data.remoteconfig.RemoteConfigFlags
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.interactor.defaultseparationoption.DefaultSeparationOption
import ai.moises.domain.interactor.defaultseparationoption.DefaultSeparationOptionInteractorImpl
import ai.moises.domain.interactor.getuseravailablecreditsflowinteractor.GetUserAvailableCreditsFlowInteractorImpl
import ai.moises.utils.InstallTimeChecker
import ai.moises.utils.tracktimelimitationwarning.TrackTimeLimitationWarningListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.net.Uri
import android.content.Context
import ai.moises.ui.selecttracks.SubmitTaskInteractor
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UploadTrackViewModel(
    private val uploadSource: TaskEvent.UploadSource?,
    private val fileName: String?,
    private val initialFile: File?,
    internal val deviceAppInstallHelper: InstallTimeChecker,
    internal val trackTimeLimitationWarningStrategy: TrackTimeLimitationWarningListener,
    private val defaultSeparationOptionInteractor: DefaultSeparationOption,
    private val getUserAvailableCreditsFlowInteractor: GetUserAvailableCreditsFlowInteractorImpl,
    internal val featureConfigRepository: FeatureConfigSource,
    private val submitTasksInteractor: SubmitTaskInteractor,
    private val userRepository: UserMarker,
    private val getLatestUploadsStateUseCase: GetLatestUploadsStateUseCaseImpl
) : ViewModel() {
    private val remoteConfigClient = RemoteConfigFlags.instance
    /**
     * Holds ActiveSession until the credits flow emits its first value.
     */
    val stateLiveData = MutableLiveData<SessionState>(ActiveSession)
    private val uploadTypeLiveData: MutableLiveData<UploadType> = MutableLiveData()
    private val warningLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Both fields start null; the default separation type and the status are filled in later by
     * separate coroutines.
     */
    internal val mutableState = MutableStateFlow(UploadTrackUiState(null, null))
    /**
     * Last known credit count; it stays 0 until a DataLoaded holding an Int arrives, so until then
     * every upload type except Record gets the warning.
     */
    private var uploadCount: Int = 0

    var job: Job? = null
    val stateData = stateLiveData
    val uploadTypeData = uploadTypeLiveData
    val warningData = warningLiveData
    val state = mutableState.asStateFlow()

    /**
     * These launch three independent coroutines, and nothing orders their completion, so the
     * initial file's status may be set before or after the default separation type.
     */
    init {
        setupSelectedDefaultSeparationOptionObserver()
        setupInitialFile()
        setupUserUpdateListener()
    }

    private fun setupSelectedDefaultSeparationOptionObserver() {
        viewModelScope.launch {
            val separationType = getDefaultSeparationType()
            mutableState.update { it.copy(defaultSeparationType = separationType) }
        }
    }

    private fun setupInitialFile() {
        viewModelScope.launch {
            if (initialFile != null) {
                onFileReady(initialFile)
            }
        }
    }

    private fun setupUserUpdateListener() {
        viewModelScope.launch {
            getUserAvailableCreditsFlowInteractor.invoke().collect { availableCredits ->
                // The credits state is what the screen observes; the loaded count gates uploads.
                stateLiveData.value = availableCredits
                // Non-loaded states, or a loaded value that is not an Int, keep the previous
                // count; for example, a count of 3 followed by a loading state leaves 3.
                uploadCount = ((availableCredits as? DataLoaded<*>)?.value as? Int) ?: uploadCount
            }
        }
    }

    // Submits right away when a default separation is set; otherwise only reports the loaded file.
    internal suspend fun onFileReady(file: File) {
        // A failure other than cancellation while reading the default separation or while
        // submitting becomes an UploadFailure status instead of leaving the coroutine.
        runCatching {
            val separationType = getDefaultSeparationType()
            if (separationType == null) {
                updateSubmitState(UploadFileLoaded(file))
            } else {
                submitTask(file)
                updateSubmitState(UploadSubmitted)
            }
        }.exceptionOrNull()?.let { error ->
            if (error is CancellationException) throw error
            // Throwables that are not Exceptions are wrapped, so the failure status always carries
            // an Exception.
            updateSubmitState(UploadFailure(error as? Exception ?: Exception(error)))
        }
    }

    /**
     * Returns null when the interactor reports no valid default, without reading the option flow;
     * otherwise it returns the flow's first emission, or null when no flow is returned.
     */
    private suspend fun getDefaultSeparationType(): TaskSeparationType? {
        val interactor = defaultSeparationOptionInteractor as DefaultSeparationOptionInteractorImpl
        if (!(interactor.hasValidDefaultSeparation.value as Boolean)) {
            return null
        }
        return interactor.getDefaultSeparationOptionAsFlow()?.first()
    }

    fun onUploadTypeSelected(uploadType: UploadType) {
        // Record is allowed even with no credits; for example, a count of 0 and the type Import
        // would set the warning and leave uploadTypeData unchanged.
        if (uploadCount <= 0 && uploadType != UploadType.Record) {
            warningLiveData.value = true
        } else {
            uploadTypeLiveData.value = uploadType
        }
    }

    private suspend fun submitTask(file: File?) {
        // The separation type is read again here, so it reflects the interactor at submission time
        // rather than the value checked in onFileReady.
        val separationType = getDefaultSeparationType()
        val task = TaskSubmissionDetails(
            localAudioFile = file,
            inputDescription = null,
            taskSeparationType = separationType,
            playlistId = null,
            uploadSource = uploadSource
        )
        submitTasksInteractor(task)
    }

    /** Loads the picked file [fileUri] in the background; a running load is kept in [job]. */
    fun loadFile(context: Context, fileUri: Uri) {
        // Cancelling first means only the most recently picked file keeps loading.
        job?.cancel()
        job = viewModelScope.launch { loadFileBlock(context, fileUri) }
    }

    internal fun updateSubmitState(status: LoadState?) {
        // Only the status changes; the stored default separation type is kept, and passing null
        // clears the status.
        mutableState.update { it.copy(status = status) }
    }
}
