/*
 * Holds the state of the change-separation screen: the available options for the current playable
 * task, the selected option and its list position, whether that selection differs from the task's
 * current separation, the change flow's session state and any blocked reason. Three coroutines
 * started at construction fill the options, user and new-paywall flag. Options pass through
 * SeparationOptionsCollector, which calls back into selectSeparationOption and
 * updateSelectedSeparationPosition. The fragment-side observers read the internal LiveData
 * directly and clear the blocked reason after handling it.
 */
package ai.moises.ui.changeseparationoption

import ai.moises.data.ActiveSession
import ai.moises.data.DataFailed
import ai.moises.data.SessionState
import ai.moises.data.PausedSession
import ai.moises.data.StoppedSession
import ai.moises.data.model.PurchaseSource
import ai.moises.data.model.SeparationOptionItem
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.User
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.interactor.getFairUsageFormUrl.GetFairUsageFormUrlInteractorImpl
import ai.moises.domain.interactor.getavailableseparationoptions.GetAvailableSeparationOptionsInteractorImpl
import ai.moises.domain.interactor.getblockedseparationreasoninteractor.BlockedSeparationReason
import ai.moises.domain.interactor.getblockedseparationreasoninteractor.GetBlockedSeparationReasonInteractor
import ai.moises.domain.interactor.shouldshownewpaywalluxinteractor.GetNewPaywallMobileInteractor
import ai.moises.domain.interactor.starttaskseparationchangeinteractor.StartTaskSeparationChangeInteractorImpl
import ai.moises.exception.LostConnectionException
import ai.moises.extension.indexOfFirstOrNull
import ai.moises.utils.PermissionHelper
import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher

class ChangeSeparationOptionViewModel internal constructor(
    private val dispatcher: CoroutineDispatcher,
    private val userRepository: UserMarker,
    private val getCurrentPlayableTaskInteractor: GetCurrentPlayableTaskInteractor,
    private val getAvailableSeparationOptionsInteractor: GetAvailableSeparationOptionsInteractorImpl,
    private val getFairUsageFormUrlInteractor: GetFairUsageFormUrlInteractorImpl,
    private val startTaskSeparationChangeInteractor: StartTaskSeparationChangeInteractorImpl,
    private val getNewPaywallMobileInteractor: GetNewPaywallMobileInteractor,
    private val getBlockedSeparationReasonInteractor: GetBlockedSeparationReasonInteractor
) : ViewModel() {
    /**
     * Starts as ActiveSession. startChangeFlow moves it to StoppedSession, then to PausedSession
     * on success or DataFailed on any exception. A failed options load also posts DataFailed.
     */
    private val _changeFlowState: MutableLiveData<SessionState> = MutableLiveData(ActiveSession)
    private val _hasSeparationChange: MutableLiveData<Boolean> = MutableLiveData(false)
    internal val _separationOptions: MutableLiveData<List<SeparationOptionItem>?> = MutableLiveData()
    private val _selectedPosition: MutableLiveData<Int?> = MutableLiveData()
    private val _currentUser: MutableLiveData<User?> = MutableLiveData()
    private val _isNewPaywallOnMobile: MutableLiveData<Boolean> = MutableLiveData()
    internal val _blockedSeparationReason: MutableLiveData<BlockedSeparationReason?> = MutableLiveData()

    val changeFlowState: LiveData<SessionState>
        get() = _changeFlowState

    val hasSeparationChange: LiveData<Boolean>
        get() = _hasSeparationChange

    val separationOptions: LiveData<List<SeparationOptionItem>?>
        get() = _separationOptions

    val selectedPosition: LiveData<Int?>
        get() = _selectedPosition

    val isNewPaywallOnMobile: LiveData<Boolean>
        get() = _isNewPaywallOnMobile

    val blockedSeparationReason: LiveData<BlockedSeparationReason?>
        get() = _blockedSeparationReason

    /**
     * Set from the playable task in setupSeparationOptionsList and null until then, so
     * selectSeparationOption reports a change for any track whose type is not null.
     */
    var currentSeparationType: TaskSeparationType? = null
    var selectedSeparationTrack: SeparationOptionItem.SeparationTracksItem? = null

    init {
        with(viewModelScope) {
            launch(dispatcher) {
                setupSeparationOptionsList()
            }

            launch(dispatcher) {
                setupCurrentUser()
            }

            // Runs on viewModelScope's default main dispatcher, because setupIsNewPaywallOnMobile
            // assigns LiveData.value directly instead of posting.
            launch {
                setupIsNewPaywallOnMobile()
            }
        }
    }

    private suspend fun setupSeparationOptionsList() {
        try {
            // Suspends until the first non-null playable task is emitted.
            val currentPlayable = getCurrentPlayableTaskInteractor().filterNotNull().first()
            currentSeparationType = currentPlayable.separationType
            // The collector sets the view model's LiveData, which only the main thread may.
            getAvailableSeparationOptionsInteractor(currentPlayable.taskId).collect { withContext(Dispatchers.Main) { SeparationOptionsCollector(this@ChangeSeparationOptionViewModel).emit(it) } }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that clearing the view model stops the collection
            // instead of reporting DataFailed.
            throw e
        } catch (e: Exception) {
            // postValue is used because this runs on the injected dispatcher, which may be off the
            // main thread.
            _changeFlowState.postValue(DataFailed(e))
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private suspend fun setupCurrentUser() {
        (userRepository as UserRepositoryImpl).getCurrentUserAsFlow().collect { _currentUser.postValue(it) }
    }

    private suspend fun setupIsNewPaywallOnMobile() {
        // Reads the interactor's current value only once; a null value counts as false, and later
        // changes are not followed.
        _isNewPaywallOnMobile.value = getNewPaywallMobileInteractor().value == true
    }

    /** Starts the change for the selected track; does nothing while no track is selected. */
    fun changeSeparationWithConfirmation() {
        val track = selectedSeparationTrack ?: return
        viewModelScope.launch { startChangeFlow(track) }
    }

    /** Publishes why the chosen separation is blocked, through blockedSeparationReason. */
    fun onSelectedBlockedSeparation(purchaseSource: PurchaseSource) {
        viewModelScope.launch {
            // The value is assigned directly on the main dispatcher. BlockedReasonObserver then
            // handles it and resets it to null.
            _blockedSeparationReason.value = getBlockedSeparationReasonInteractor(purchaseSource)
        }
    }

    /**
     * Without network the flow fails at once with DataFailed wrapping LostConnectionException,
     * before StoppedSession is ever set. If the track has no separation type, no change is
     * started, but the state still ends at PausedSession.
     */
    suspend fun startChangeFlow(separationTrack: SeparationOptionItem.SeparationTracksItem) {
        try {
            if (!PermissionHelper.isNetworkAvailable()) {
                throw LostConnectionException()
            }
            _changeFlowState.setValue(StoppedSession)
            separationTrack.taskSeparationType?.let {
                startTaskSeparationChangeInteractor(separationType = it)
            }
            _changeFlowState.setValue(PausedSession)
        } catch (e: Exception) {
            _changeFlowState.setValue(DataFailed(e))
        }
    }

    /**
     * Stores the track, moves the list position to it once options are loaded, and flags a change
     * when its type differs from the current one. With current type A, picking A gives false and
     * picking B gives true.
     */
    fun selectSeparationOption(separationTrack: SeparationOptionItem.SeparationTracksItem) {
        selectedSeparationTrack = separationTrack
        _separationOptions.value?.let { updateSelectedSeparationPosition(it) }
        _hasSeparationChange.setValue(currentSeparationType != selectedSeparationTrack?.taskSeparationType)
    }

    /**
     * Takes the index of the first track item whose type equals the selected track's type. When
     * none matches, the previously published position stays unchanged.
     */
    fun updateSelectedSeparationPosition(options: List<SeparationOptionItem>) {
        options.indexOfFirstOrNull {
            it is SeparationOptionItem.SeparationTracksItem && it.taskSeparationType == selectedSeparationTrack?.taskSeparationType
        }?.let {
            _selectedPosition.setValue(it)
        }
    }
}
