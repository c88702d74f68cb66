/*
 * Polls a task through a PaginationHandler while it has an active operation and sends each changed
 * result into a channelFlow. createFlow must run first: it sets latestTask and dataProvider, and
 * collecting its flow stores the producer scope in channel, which pollingAndRefreshTask and
 * refresh send through and launch in.
 */
package ai.moises.data.datawatcher.task

import ai.moises.data.pagination.PaginationHandler
import ai.moises.data.model.Task
import ai.moises.extension.hasActiveOperation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

class TaskDataWatcher : TaskWatcherEntry {
    
    /**
     * Set only while the flow is being collected; null before that, so sends and refresh do
     * nothing.
     */
    var channel: ProducerScope<Task>? = null
    var latestTask: Task? = null
    var dataProvider: PaginationHandler? = null

    suspend fun pollingAndRefreshTask() {
        // Any failure of fetch or send is swallowed, leaving latestTask unchanged for the next
        // try.
        runCatching {
            // A null result, or one equal to the last task sent, sends nothing.
            dataProvider?.fetch()?.takeIf { it != latestTask }?.let { task ->
                latestTask = task
                channel?.send(task)
            }
        }
    }

    override fun refresh() {
        // Runs beside the polling loop in the flow's scope, so it ends with the flow.
        channel?.launch {
            runCatching {
                pollingAndRefreshTask()
            }
        }
    }

    override fun createFlow(initialData: Any, provider: PaginationHandler): Flow<Task> {
        // Throws ClassCastException when initialData is not a Task.
        latestTask = initialData as Task
        this.dataProvider = provider

        return channelFlow {
            this@TaskDataWatcher.channel = this
            try {
                latestTask?.let { send(it) }

                // Ends once a fetched task has no active operation, or once latestTask is cleared.
                while (latestTask?.operations?.hasActiveOperation() == true) {
                    ensureActive()
                    pollingAndRefreshTask()
                    // Polling interval in milliseconds
                    delay(10000L)

                }
            } catch (_: CancellationException) {
                // Stop polling
            } finally {
                // Closing ends the flow normally, so the collector's collect returns.
                close()
            }
        }
    }
}
