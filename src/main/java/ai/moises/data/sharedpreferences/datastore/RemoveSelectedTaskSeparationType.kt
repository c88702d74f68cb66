/*
 * Deletes one task's stored separation type from its per-task key; the shared JSON map under
 * typeKey stays unchanged.
 */
package ai.moises.data.sharedpreferences.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal fun MutablePreferences.removeSelectedTaskSeparationType(
    taskDataStore: TaskDataStoreImpl,
    taskId: String,
) {
    remove(key = stringPreferencesKey(TaskDataStoreImpl.taskSeparationKey(taskId)))
}
