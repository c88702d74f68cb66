/*
 * Keeps each user's recently searched task ids, keyed by uuid, in shared preferences and mirrors
 * them into one StateFlow per uuid for observers. Every change reads the stored list, edits it,
 * trims it with takeUpToTen, then goes through updateRecentSearches. That method persists the list
 * and then emits it. The flow is seeded from storage the first time a caller asks for it.
 */
package ai.moises.data.dao

import ai.moises.data.model.Task
import ai.moises.data.sharedpreferences.UserDataSharedPreferences
import ai.moises.extension.takeUpToTen
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class SearchDAO(
    private val sharedPrefs: UserDataSharedPreferences
) {

    // The shared store, created on first use from the application context
    constructor(context: Context) : this(
        UserDataSharedPreferences.instance
            ?: UserDataSharedPreferences(context.applicationContext).also {
                UserDataSharedPreferences.instance = it
            }
    )

    /**
     * One flow per uuid, created on demand and kept for the life of this object, so every caller
     * observing the same uuid shares one instance.
     */
    private val flowsByKey = mutableMapOf<String, MutableStateFlow<List<String>>>()

    private fun getOrCreateFlow(uuid: String): MutableStateFlow<List<String>> {
        // Locks the map because callers run on the IO dispatcher's threads; without the lock, two
        // threads could each create a flow for the same uuid.
        return synchronized(flowsByKey) {
            flowsByKey.getOrPut(uuid) {
                MutableStateFlow(emptyList())
            }
        }
    }

    suspend fun addRecentSearchedTask(uuid: String, task: Task) = withContext(Dispatchers.IO) {
        val taskId = task.taskId ?: return@withContext
        val currentList = getUserAllRecentSearches(uuid).toMutableList()
        // Moves an existing id to the front instead of duplicating it, so adding a to [b, a, c]
        // gives [a, b, c].
        if (currentList.contains(taskId)) currentList.remove(taskId)
        currentList.add(0, taskId)
        updateRecentSearches(uuid, currentList.takeUpToTen())
    }

    suspend fun getUserAllRecentSearches(
        uuid: String
    ): List<String> = withContext(Dispatchers.IO) {
        sharedPrefs.getUserAllRecentSearches(uuid)
    }

    suspend fun getUserRecentSearchedTaskIds(
        uuid: String
    ): MutableStateFlow<List<String>> = withContext(Dispatchers.IO) {
        emitFirstIfNeeded(uuid)
        getOrCreateFlow(uuid)
    }

    // Loads the stored searches into the flow only when it has no value yet
    private suspend fun emitFirstIfNeeded(uuid: String) {
        withContext(Dispatchers.IO) {
            // An empty list counts as not loaded, so a user with no stored searches causes a fresh
            // read on each call.
            if (getOrCreateFlow(uuid).value.isEmpty()) {
                getOrCreateFlow(uuid).emit(getUserAllRecentSearches(uuid))
            }
        }
    }

    suspend fun refreshRecentSearchedTasks(uuid: String) {
        getOrCreateFlow(uuid).emit(getUserAllRecentSearches(uuid))
    }

    suspend fun removeAllRecentSearchedTasks(uuid: String) = withContext(Dispatchers.IO) {
        sharedPrefs.setUserRecentSearches(uuid, emptyList())
        val list = getUserAllRecentSearches(uuid)
        updateRecentSearches(uuid, list.takeUpToTen())
    }

    suspend fun removeRecentSearchedTask(uuid: String, taskId: String) = withContext(Dispatchers.IO) {
        val currentList = getUserAllRecentSearches(uuid).toMutableList()
        currentList.remove(taskId)
        updateRecentSearches(uuid, currentList.takeUpToTen())
    }

    private suspend fun updateRecentSearches(uuid: String, list: List<String>) {
        // Persists before emitting, so a new flow value is already in storage when collectors see
        // it.
        sharedPrefs.setUserRecentSearches(uuid, list)
        getOrCreateFlow(uuid).emit(list)
    }
}

/** The name the app component gives this class. */
typealias RecentSearchDAO = SearchDAO
