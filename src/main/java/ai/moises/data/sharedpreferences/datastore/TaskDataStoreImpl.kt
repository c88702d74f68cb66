/*
 * Stores a separation type for each task as Gson JSON in preferences. One layout gives each task
 * its own key, task_separation_type_key_<id>. A second layout keeps one JSON map of id to type
 * under task_separation_type_key. Saving writes only the per-task key. Reads try that key first
 * and then fall back to the map, and removal clears both.
 */
package ai.moises.data.sharedpreferences.datastore

import ai.moises.data.model.TaskSeparationType
import ai.moises.extension.parseJson
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.first

class TaskDataStoreImpl(
    private val dataStore: DataStore<Preferences>,
    internal val gson: Gson
) : DataStoreAccess {

    companion object {
        private const val TYPE_KEY = "task_separation_type_key"
        internal val typeKey = stringPreferencesKey(TYPE_KEY)
        /**
         * For id 42 this gives task_separation_type_key_42, which is a different name from the map
         * key.
         */
        internal fun taskSeparationKey(taskId: String) = "${TYPE_KEY}_$taskId"
    }

    suspend fun saveSelectedTaskSeparationType(taskSeparationType: TaskSeparationType, taskId: String) {
        dataStore.edit {
            val jsonString = gson.toJson(taskSeparationType)
            it[stringPreferencesKey(name = taskSeparationKey(taskId))] = jsonString
        }
    }

    /**
     * Any exception while reading or parsing is caught and returns null, the same as a task with
     * no stored type.
     */
    suspend fun getTaskSeparationType(taskId: String): TaskSeparationType? = runCatching {
        val dataStoreTaskSeparationType = getDataStoreTaskSeparationType(taskId)
        if (dataStoreTaskSeparationType != null) {
            return@runCatching dataStoreTaskSeparationType
        }

        return@runCatching readSeparationTypesMap()[taskId]
    }.getOrNull()

    suspend fun removeSelectedTaskSeparationTypeForTask(taskId: String) {
        dataStore.edit {
            val key = stringPreferencesKey(name = taskSeparationKey(taskId))
            it.remove(key)
        }

        removeSelectedTaskSeparationFromMap(taskId)
    }

    /**
     * Takes the current snapshot once and parses the per-task JSON, or yields null when the key is
     * absent.
     */
    private suspend fun getDataStoreTaskSeparationType(taskId: String): TaskSeparationType? = dataStore
        .data
        .first()
        ?.let { it[stringPreferencesKey(name = taskSeparationKey(taskId))] }
        ?.let { parseJson(TaskSeparationType::class.java, it) }

    /**
     * A missing map key or a null parse result gives an empty map, so the lookup simply misses.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun readSeparationTypesMap(): Map<String, TaskSeparationType> = dataStore
        .data
        .first()
        ?.let { preferences ->
            preferences[typeKey]?.let { json ->
                gson.fromJson(
                    json,
                    TypeToken.get(object : TypeToken<Map<String, TaskSeparationType>>() {}.type)
                ) as Map<String, TaskSeparationType>?
            }
        }
        .orEmpty()

    /**
     * Removes the task's separation type from the stored map
     * */
    private suspend fun removeSelectedTaskSeparationFromMap(taskId: String) {
        // Reads and rewrites the map inside one edit, so both steps see the same snapshot. With no
        // map stored, it writes an empty JSON object.
        dataStore.edit {
            val list = it[typeKey]?.let { json ->
                gson.fromJson<Map<String, TaskSeparationType>?>(
                    json,
                    object : TypeToken<Map<String, TaskSeparationType>>() {}.type
                )
            }.orEmpty().toMutableMap()
            list.remove(taskId)
            it[typeKey] = gson.toJson(list.toMap())
        }
    }
}
