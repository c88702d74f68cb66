/*
 * Replaces the whole JSON map stored under typeKey with the given map; nothing is merged, so
 * entries missing from the argument are dropped.
 */
package ai.moises.data.sharedpreferences.datastore

import ai.moises.data.model.TaskSeparationType
import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.updateTaskSeparationTypeMap(
    taskDataStore: TaskDataStoreImpl,
    updatedSeparationType: Map<String, TaskSeparationType>
) {
    set(
        TaskDataStoreImpl.typeKey,
        taskDataStore.gson.toJson(updatedSeparationType)
    )
}
