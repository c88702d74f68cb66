package calladapter

import ai.moises.data.dataupdate.task.TaskDataUpdate
import ai.moises.data.datawatcher.task.TaskDataWatcher
import ai.moises.data.repository.mixerrepository.MixerRepositoryObserver
import ai.moises.data.repository.notificationrepository.NotificationEventMarker

/**
 * Wraps one dependency; the secondary constructors fix which kinds may be passed in.
 */
class RepositoryCallAdapter(val dependency: Any) {

    /** Create a call adapter for the [TaskDataUpdate] */
    constructor(dataUpdate: TaskDataUpdate) : this(dataUpdate as Any)

    /** Create a call adapter for the [MixerRepositoryObserver] */
    constructor(mixerRepository: MixerRepositoryObserver) : this(mixerRepository as Any)

    /** Create a call adapter for the [NotificationEventMarker] */
    constructor(notificationRepository: NotificationEventMarker) : this(notificationRepository as Any)

    /**
     * Refreshes the watcher registered for taskId, and does nothing for an unknown id. Requires
     * dependency to be a TaskDataUpdate.
     */
    fun cancelTask(taskId: String) {

        val taskDataUpdate = dependency as TaskDataUpdate

        val taskWatcherEntry = taskDataUpdate.watchers[taskId]
        taskWatcherEntry ?: return

        (taskWatcherEntry as TaskDataWatcher).refresh()

    }
}
