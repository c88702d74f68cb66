/*
 * Supplies state for the tab navigation screen. Creating it starts a background refresh of unread
 * notifications and a collector that turns the playlist provider's flow into a total setlist
 * notification count. It also keeps the last selected tab id for the destination listener and
 * exposes a tooltip visibility flag that is set after a delay. All work runs in viewModelScope, so
 * it stops when the view model is cleared.
 */
package ai.moises.ui.tabnavigation

import ai.moises.domain.interactor.refreshunreadnotificationinteractor.RefreshUnreadNotificationsInteractor
import ai.moises.domain.playlistsprovider.JamSessionNotificationPlaylistProvider
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.utils.ResourceDimensions
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class TabNavigationViewModel(
    private val playlistsProvider: JamSessionNotificationPlaylistProvider,
    private val refreshUnreadNotificationsInteractor: RefreshUnreadNotificationsInteractor,
    val uiUtils: ResourceDimensions,
    private val userRepository: UserMarker
) : ViewModel() {

    private val mutableSetlistNotificationsCount: MutableLiveData<Int> = MutableLiveData()

    private var tooltipDismissJob: Job? = null

    private val mutableTooltipVisible: MutableLiveData<Boolean> = MutableLiveData()

    val tooltipVisible: LiveData<Boolean> = mutableTooltipVisible

    val setlistNotificationsCount: LiveData<Int> = mutableSetlistNotificationsCount

    /**
     * Null until the first destination change is recorded.
     */
    var lastTabId: Int? = null

    init {
        refreshNotification()
        setupSetlistNotificationsCount()
    }

    private fun refreshNotification() {
        viewModelScope.launch(Dispatchers.IO) {
            // runCatching discards any exception and the result, so a failed refresh leaves the
            // rest of the view model unaffected.
            runCatching { refreshUnreadNotificationsInteractor.invoke() }
        }
    }

    private fun setupSetlistNotificationsCount() {
        viewModelScope.launch {
            playlistsProvider.getPlaylists()
                .map { playlists -> playlists.sumOf { it.notificationsCount } }
                .collectLatest {
                    mutableSetlistNotificationsCount.postValue(it)
                }
        }
    }

    /**
     * Every call starts a separate timer and overwrites tooltipDismissJob, so an earlier pending
     * timer still fires.
     */
    fun startTooltipDismissJob() {
        viewModelScope.launch {
            tooltipDismissJob = launch {
                delay(5000)
                mutableTooltipVisible.value = true
                // The job clears its own reference once the flag is set.
                tooltipDismissJob?.cancel()
                tooltipDismissJob = null
            }
        }
    }

}
