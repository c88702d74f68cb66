/*
 * Base for deletions that queue items and send them to a subclass's remote call as one batch.
 * Callers queue items with addDeletedItem, then deleteItems checks the network and passes a
 * snapshot of the queue to deleteItemsRemote. Progress is reported through deleteStatus.
 * resetDeletion cancels running work and empties the queue. All state lives in MutableStateFlows
 * that observers share.
 */
package ai.moises.domain.interactor.deletioninteractor

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.ActiveSession
import ai.moises.data.DataFailed
import ai.moises.data.DataLoaded
import ai.moises.data.SessionState
import ai.moises.data.StoppedSession
import ai.moises.utils.ConnectivityError
import ai.moises.utils.ConnectivityMonitor
import ai.moises.utils.PermissionHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentSkipListSet

abstract class BaseDeletionInteractor(
    dispatcher: CoroutineDispatcher
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later deleteItems calls
     * can still launch.
     */
    protected val scope = CoroutineScope(dispatcher + SupervisorJob())

    /**
     * Each change stores a new set instead of mutating this one, so the state flow sees a new
     * value and emits.
     */
    protected val _deletedItems = MutableStateFlow<MutableSet<Any>>(ConcurrentSkipListSet())
    open val deletedItems = _deletedItems

    protected val _deleteStatus = MutableStateFlow<SessionState>(ActiveSession.instance)
    open val deleteStatus = _deleteStatus

    protected val _isDeleting = MutableStateFlow(false)
    open val isDeleting = _isDeleting

    /**
     * Adding an item already queued leaves the set as it was. Any exception is logged, not thrown,
     * and the queue keeps its old value.
     */
    fun addDeletedItem(item: Any) {
        runCatching {
            _deletedItems.value.toMutableSet().apply {
                add(item)
            }.run {
                _deletedItems.value = this
            }
        }.onFailure {
            AnalyticsUtils.logThrowable("getInstance(...)", it)
        }
    }

    fun deleteItems() {
        val networkState = ConnectivityMonitor.connectivityStateFlow

        // Without a network the call fails at once with a connectivity error, and the queue is
        // kept.
        if (!PermissionHelper.isNetworkAvailable()) {
            _deleteStatus.value = DataFailed(ConnectivityError())
            return
        }

        scope.launch {
            // This snapshot is taken when the coroutine starts, and only these ids are sent and
            // later removed.
            val ids = _deletedItems.value as Set<Any>

            if (ids.isEmpty()) return@launch

            try {
                // Status goes to StoppedSession while the request runs, then to DataLoaded with
                // the ids or DataFailed with the exception.
                _deleteStatus.value = StoppedSession.instance
                deleteItemsRemote(ids)
                _deleteStatus.value = DataLoaded(ids)
                _isDeleting.value = false
            } catch (e: Exception) {
                _deleteStatus.value = DataFailed(e)
            }

            // Runs on success and failure alike, so failed items must be added again to retry. Items
            // added while the request ran stay queued for the next one.
            _deletedItems.value = _deletedItems.value.toMutableSet().apply { removeAll(ids) }
        }
    }

    protected abstract suspend fun deleteItemsRemote(ids: Set<Any>)

    /**
     * Passing false keeps the last status visible. Cancelling the children stops any running
     * request before its ids are removed, and the queue is then replaced by an empty set.
     */
    fun resetDeletion(resetStatus: Boolean) {
        if (resetStatus) {
            _deleteStatus.value = ActiveSession.instance
        }
        _isDeleting.value = false
        scope.coroutineContext.cancelChildren()
        _deletedItems.value = _deletedItems.value.toMutableSet().apply { clear() }
    }

    fun resetDeleteStatus() {
        _deleteStatus.value = ActiveSession.instance
    }
}
