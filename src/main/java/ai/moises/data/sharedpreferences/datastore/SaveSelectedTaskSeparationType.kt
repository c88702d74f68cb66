/*
 * Writes one task's separation type as a JSON string under that task's own key, replacing any
 * earlier value there.
 */
package ai.moises.data.sharedpreferences.datastore

import ai.moises.data.model.TaskSeparationType
import ai.moises.extension.toJsonDefault
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * The key comes from the same taskSeparationKey scheme used by removeSelectedTaskSeparationType,
 * so removal for the same taskId undoes this write.
 */
internal fun MutablePreferences.saveSelectedTaskSeparationType(
    taskDataStore: TaskDataStoreImpl,
    taskId: String,
    taskSeparationType: TaskSeparationType
) {
    set(
        key = stringPreferencesKey(TaskDataStoreImpl.taskSeparationKey(taskId)),
        value = taskSeparationType.toJsonDefault()
    )
}
