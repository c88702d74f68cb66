package ai.moises.data.dao

import ai.moises.data.model.Task
import ai.moises.data.sharedpreferences.UserDataSharedPreferences
import ai.moises.ui.MainApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

class SearchDAO(context: MainApplication) {

    // Shared singleton, created on first use from the application context
    private val sharedPrefs = UserDataSharedPreferences.instance
        ?: UserDataSharedPreferences(context.applicationContext.applicationContext).also {
            UserDataSharedPreferences.instance = it
        }
    /**
     * One flow per user id, kept while this DAO lives; replay = 1 so a new collector at once gets
     * the last list emitted.
     */
    private val flowsByKey = HashMap<String, MutableSharedFlow<List<String>>>()

    /**
     * Emits the given list as passed, without reading it back from storage.
     */
    suspend fun updateRecentSearches(userId: String, recentSearchedList: List<String>) {
        sharedPrefs.setUserRecentSearches(userId, recentSearchedList)
        val flow = getOrCreateFlow(userId)
        flow.emit(recentSearchedList)
    }

    suspend fun addRecentSearchedTask(userId: String, recentTask: Task) {
        return withContext(Dispatchers.IO) {
            val recentSearchedList = sharedPrefs.getUserRecentSearches(userId).toMutableList()
            // Throws IllegalArgumentException if the uid is already stored, so a repeat search
            // fails rather than moving to the front.
            require(recentSearchedList.none { it == recentTask.uid })
            // Newest first: index 0 is the most recent search.
            recentSearchedList.add(0, recentTask.uid)
            sharedPrefs.setUserRecentSearches(userId, recentSearchedList)
            refreshRecentSearchedTasks(userId)
        }
    }

    private fun getOrCreateFlow(userId: String): MutableSharedFlow<List<String>> {
        return flowsByKey.getOrPut(userId) {
            MutableSharedFlow<List<String>>(replay = 1)
        }
    }

    suspend fun getUserAllRecentSearches(userId: String): List<String> {
        return withContext(Dispatchers.IO) {
            sharedPrefs.getUserRecentSearches(userId)
        }
    }

    suspend fun getUserRecentSearchedTaskIds(userId: String): List<String> {
        return withContext(Dispatchers.IO) {
            sharedPrefs.getUserRecentSearches(userId)
        }
    }

    suspend fun refreshRecentSearchedTasks(userId: String) {
        val recentSearches = getOrCreateFlow(userId)
        // Emits the list read back from storage, so collectors see what was saved.
        recentSearches.emit(getUserAllRecentSearches(userId))
    }

    suspend fun removeAllRecentSearchedTasks(userId: String) {
        return withContext(Dispatchers.IO) {
            sharedPrefs.setUserRecentSearches(userId, emptyList())
            refreshRecentSearchedTasks(userId)
        }
    }

    suspend fun removeRecentSearchedTask(userId: String, recentTaskId: String) {
        return withContext(Dispatchers.IO) {
            val recentSearchedList = sharedPrefs.getUserRecentSearches(userId).toMutableList()
            // Drops every match; an unknown id leaves the list unchanged but it is still saved and
            // emitted.
            recentSearchedList.removeIf { it == recentTaskId }
            sharedPrefs.setUserRecentSearches(userId, recentSearchedList)
            refreshRecentSearchedTasks(userId)
        }
    }

}
