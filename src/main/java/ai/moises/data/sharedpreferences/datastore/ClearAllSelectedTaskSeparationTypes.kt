/*
 * Overwrites the shared map under typeKey with an empty JSON object; per-task separation keys are
 * left untouched.
 */
package ai.moises.data.sharedpreferences.datastore

import ai.moises.data.model.TaskSeparationType
import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.clearAllSelectedTaskSeparationTypes(
    taskDataStore: TaskDataStoreImpl
) {
    set(
        TaskDataStoreImpl.typeKey,
        taskDataStore.gson.toJson(emptyMap<String, TaskSeparationType>())
    )
}
