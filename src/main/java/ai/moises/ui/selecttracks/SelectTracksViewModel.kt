/*
 * Holds the select-tracks screen state. This covers the option list collected from the separation
 * options interactor, the selected separation type, the blocked reason and a StateFlow of
 * submission status. Creation starts the option collection and the new-paywall interactor in
 * viewModelScope. submitTask moves the status to loading and then to success or failure. Before
 * submitting it calls saveSelectedSeparationOptionAsDefault, which only acts when isChecked is
 * true.
 */
package ai.moises.ui.selecttracks

import ai.moises.analytics.TaskEvent.UploadSource
import ai.moises.data.model.InputDescription
import ai.moises.data.model.PurchaseSource
import ai.moises.data.model.SeparationOptionItem
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.TaskSubmissionDetails
import ai.moises.domain.interactor.defaultseparationoption.DefaultSeparationOption
import ai.moises.domain.interactor.defaultseparationoption.DefaultSeparationOptionInteractorImpl
import ai.moises.domain.interactor.getblockedseparationreasoninteractor.BlockedSeparationReason
import ai.moises.domain.interactor.getblockedseparationreasoninteractor.GetBlockedSeparationReasonInteractor
import ai.moises.domain.interactor.separationoptions.SeparationOptionsInteractorImpl
import ai.moises.domain.interactor.shouldshownewpaywalluxinteractor.GetNewPaywallMobileInteractor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File

class SelectTracksViewModel internal constructor(
    private val uploadSource: UploadSource?,
    val inputDescription: InputDescription?,
    val file: File?,
    val playlistId: String?,
    val isRecord: Boolean,
    private val separationOptionsInteractor: SeparationOptionsInteractorImpl,
    private val defaultSeparationOptionInteractor: DefaultSeparationOption,
    private val getNewPaywallMobileInteractor: GetNewPaywallMobileInteractor,
    private val getBlockedSeparationReasonInteractor: GetBlockedSeparationReasonInteractor,
    private val submitTaskInteractor: SubmitTaskInteractor
) : ViewModel() {

    /**
     * Starts as null. The submission sends whatever value is here, including null.
     */
    val selectedSeparationTypeData = MutableLiveData<TaskSeparationType?>(null)

    val separationOptionsData = MutableLiveData<List<SeparationOptionItem>>()

    val isNewPaywallData = MutableLiveData<Boolean?>()

    val blockedReasonData = MutableLiveData<BlockedSeparationReason?>()

    val selectedSeparationType: LiveData<TaskSeparationType?> = selectedSeparationTypeData

    val separationOptions: LiveData<List<SeparationOptionItem>> = separationOptionsData

    /**
     * Exposes the hasValidDefaultSeparation flow as LiveData, which collects only while it has
     * active observers.
     */
    val isNewPaywallOnMobile =
        defaultSeparationOptionInteractor.hasValidDefaultSeparation.asLiveData()

    val isNewPaywall: LiveData<Boolean?> = isNewPaywallData

    val blockedReason: LiveData<BlockedSeparationReason?> = blockedReasonData

    private val uiStateFlow = MutableStateFlow(
        SelectTracksUiState(status = null)
    )

    internal val uiState: StateFlow<SelectTracksUiState> = uiStateFlow.asStateFlow()

    /**
     * Set from the checkbox listener. While it is false, nothing is saved as the default.
     */
    var isChecked: Boolean = false

    init {
        setupUpdateListSelectedTracks()
        setupIsNewPaywallOnMobile()
    }

    /**
     * distinctUntilChanged keeps equal lists from being posted again.
     */
    private fun setupUpdateListSelectedTracks() = viewModelScope.launch {
        // Collection lasts until viewModelScope is cancelled.
        separationOptionsInteractor.getSeparationOptionsList()
            .distinctUntilChanged()
            .collect { value ->
                separationOptionsData.value = value
            }
    }

    private fun setupIsNewPaywallOnMobile() = viewModelScope.launch {
        getNewPaywallMobileInteractor()
    }

    suspend fun saveSelectedSeparationOptionAsDefault() {
        // Returns before any work when the box is unchecked.
        if (!isChecked) return

        // Any exception from the cast or the save is caught and dropped, so submitTask still goes
        // on to submit.
        kotlin.runCatching {
            // Because runCatching is inline, this return leaves the whole function. With no
            // selection, nothing is saved.
            val selectedSeparationOption = selectedSeparationTypeData.value ?: return
            (defaultSeparationOptionInteractor as DefaultSeparationOptionInteractorImpl).userRepository
                .saveDefaultSeparationOption(type = selectedSeparationOption)
        }
    }

    /**
     * Publishes why the separation of [purchaseSource] is blocked, for blockedReason's observers.
     */
    suspend fun assertBlockedSeparation(purchaseSource: PurchaseSource) {
        // Suspends until the interactor answers, then sets the value. LiveData.value must be set
        // on the main thread, so the caller must resume there.
        blockedReasonData.value = getBlockedSeparationReasonInteractor(purchaseSource)
    }

    /**
     * Submits the input with the selected separation, saving it as the default first when the box
     * is checked.
     */
    fun submitTask() = viewModelScope.launch {
        // The loading status is published before the save or the upload starts.
        updateUiState(LoadingState.Instance)
        runCatching {
            saveSelectedSeparationOptionAsDefault()
            submitTaskInteractor(
                TaskSubmissionDetails(
                    localAudioFile = file,
                    inputDescription = inputDescription,
                    taskSeparationType = selectedSeparationTypeData.value,
                    playlistId = playlistId,
                    isRecord = isRecord,
                    uploadSource = uploadSource
                )
            )
        }.onSuccess {
            updateUiState(SuccessState.Instance)
        }.onFailure {
            // Throwables that are not Exceptions are wrapped, so Failure always carries an
            // Exception.
            updateUiState(Failure(it as? Exception ?: Exception(it)))
        }
    }

    /**
     * Atomically replaces only the status field of the current UI state.
     */
    fun updateUiState(status: SelectTracksStatus) {
        uiStateFlow.update {
            it.copy(status = status)
        }
    }
}
