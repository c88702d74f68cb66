package calladapter

import ai.moises.data.dataupdate.task.TaskDataUpdate
import ai.moises.data.datawatcher.task.TaskDataWatcher
import ai.moises.data.repository.mixerrepository.MixerRepositoryObserver
import ai.moises.data.repository.notificationrepository.NotificationEventMarker
import callback.FutureCompletingCallback
import java.lang.reflect.Type
import retrofit2.e_2
import retrofit2.g
import retrofit2.r

/**
 * Wraps one dependency; the secondary constructors fix which kinds may be passed in.
 */
class RepositoryCallAdapter(val dependency: Any) : e_2 {

    /** Create a call adapter for the [TaskDataUpdate] */
    constructor(dataUpdate: TaskDataUpdate) : this(dataUpdate as Any)

    /** Create a call adapter for the [MixerRepositoryObserver] */
    constructor(mixerRepository: MixerRepositoryObserver) : this(mixerRepository as Any)

    /** Create a call adapter for the [NotificationEventMarker] */
    constructor(notificationRepository: NotificationEventMarker) : this(notificationRepository as Any)

    override fun k(): Type {
        return dependency as Type
    }

    /** Enqueues the call with a callback that completes the returned future. */
    override fun I(call: r): Any {
        // The future is created before enqueueing so the callback can complete it, and it is
        // returned before the call finishes.
        val deferred = g(call)
        call.N(FutureCompletingCallback(deferred))
        return deferred
    }

    /**
     * Refreshes the watcher registered for taskId, and does nothing for an unknown id. Requires
     * dependency to be a TaskDataUpdate.
     */
    fun cancelTask(taskId: String) {

        val taskDataUpdate = dependency as TaskDataUpdate

        val taskWatcherEntry = taskDataUpdate.taskWatchers[taskId]
        taskWatcherEntry ?: return

        (taskWatcherEntry as TaskDataWatcher).refresh()

    }
}
