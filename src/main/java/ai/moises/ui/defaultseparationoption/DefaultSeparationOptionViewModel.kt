/*
 * Keeps track of which separation option is the default and publishes its index through LiveData.
 * When the view model is created, it starts two coroutines on viewModelScope: one loads the option
 * list and the other reads the paywall flag, so either value may reach observers after they
 * attach. updateDefaultPosition takes a tapped item and ignores it unless it is an unblocked track
 * item. It then finds the first track item that matches under the type-pairing rules of
 * getDefaultSeparationOptionPosition. Navigation and separation events are written internally and
 * exposed to the UI only as read-only LiveData.
 */
package ai.moises.ui.defaultseparationoption

import ai.moises.domain.interactor.getblockedseparationreasoninteractor.BlockedSeparationReason
import ai.moises.data.model.SeparationOptionItem
import ai.moises.data.model.TaskSeparationType
import ai.moises.domain.interactor.defaultseparationoption.DefaultSeparationOption
import ai.moises.domain.interactor.getblockedseparationreasoninteractor.GetBlockedSeparationReasonInteractor
import ai.moises.domain.interactor.shouldshownewpaywalluxinteractor.GetNewPaywallMobileInteractor
import ai.moises.extension.indexOfFirstOrNull

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

class DefaultSeparationOptionViewModel(
    internal val defaultSeparationOptionInteractor: DefaultSeparationOption,
    private val getNewPaywallMobileInteractor: GetNewPaywallMobileInteractor,
    internal val getBlockedSeparationReasonInteractor: GetBlockedSeparationReasonInteractor
) : ViewModel() {

    internal val separationOptionsLiveData =
        MutableLiveData<List<SeparationOptionItem>>()
    val separationOptions: LiveData<List<SeparationOptionItem>>
        get() = separationOptionsLiveData

    internal val defaultPositionLiveData =
        MutableLiveData<Int?>()
    val defaultPosition: LiveData<Int?>
        get() = defaultPositionLiveData

    private val isNewPaywallLiveData = MutableLiveData(false)
    val isNewPaywallOnMobile: LiveData<Boolean>
        get() = isNewPaywallLiveData

    private val separationEvent = MutableLiveData<Unit>()
    val separationEventExposed: LiveData<Unit>
        get() = separationEvent

    internal val navigationEvent = MutableLiveData<BlockedSeparationReason?>()
    val navigationEventExposed: LiveData<BlockedSeparationReason?>
        get() = navigationEvent

    var selectedSeparationType: TaskSeparationType? = null

    /**
     * Both coroutines are cancelled when the ViewModel is cleared, and they do not wait on each
     * other, so either may finish first.
     */
    init {
        viewModelScope.launch { getListDefaultSeparation() }
        viewModelScope.launch { setupIsNewPaywallOnMobile() }
    }

    fun updateDefaultPosition(
        selectedSeparationOption: SeparationOptionItem, updatedList: List<SeparationOptionItem>? = null
    ) {
        // A non-track or blocked selection returns before any LiveData is written, so the current
        // default position stays as it is.
        val item = selectedSeparationOption as? SeparationOptionItem.SeparationTracksItem ?: return
        if (item.isBlocked) return

        // A caller can pass a list that has not been posted to separationOptions yet; if both are
        // null, defaultPosition is set to null.
        val list = updatedList ?: separationOptions.value
        // The index counts only SeparationTracksItem entries, not other item kinds. For example,
        // with [header, STEMS track, SEPARATION track] and SEPARATION selected, the result is 1,
        // not 2. It is null when no track item matches.
        val newDefaultPosition = list
            ?.filterIsInstance<SeparationOptionItem.SeparationTracksItem>()
            ?.indexOfFirstOrNull { getDefaultSeparationOptionPosition(item, it) }

        isNewPaywallLiveData.value = item.taskSeparationType != selectedSeparationType
        defaultPositionLiveData.value = newDefaultPosition
    }

    /**
     * Decides whether a candidate row stands for the tapped type. A row matches when the types are
     * equal, or when it is a premium variant tied back to STEMS.
     */
    private fun getDefaultSeparationOptionPosition(
        previousSelection: SeparationOptionItem.SeparationTracksItem,
        currentSeparationItem: SeparationOptionItem.SeparationTracksItem
    ): Boolean {
        val previousSelectionTaskSeparation = previousSelection.taskSeparationType
        // Only the three premium types count as premium.
        val currentPremium = when (currentSeparationItem.taskSeparationType) {
            TaskSeparationType.STEMS -> false
            TaskSeparationType.INSTRUMENTS -> false
            TaskSeparationType.SEPARATION -> false
            TaskSeparationType.STEMS_PREMIUM -> true
            TaskSeparationType.INSTRUMENTS_PREMIUM -> true
            TaskSeparationType.SEPARATION_PREMIUM -> true
            else -> false
        }

        // Trace: previous STEMS and a blocked INSTRUMENTS_PREMIUM row give currentPremium true, so
        // the when yields STEMS and the row matches. If that row were unblocked, the when yields
        // null and the row does not match.
        return previousSelectionTaskSeparation == currentSeparationItem.taskSeparationType
                || (previousSelectionTaskSeparation == TaskSeparationType.STEMS && currentSeparationItem.taskSeparationType == TaskSeparationType.SEPARATION_PREMIUM)
                || previousSelectionTaskSeparation ==
                when (currentSeparationItem.taskSeparationType) {
                    TaskSeparationType.STEMS_PREMIUM -> TaskSeparationType.STEMS
                    else -> TaskSeparationType.STEMS.takeIf { currentPremium && currentSeparationItem.isBlocked }
                }
    }

    private suspend fun setupIsNewPaywallOnMobile() {
        val isNewPaywallOnMobile = getNewPaywallMobileInteractor().value == true

        isNewPaywallLiveData.value = !isNewPaywallOnMobile && isNewPaywallLiveData.value == true
    }

}
