/*
 * Keeps each uuid's goal list in shared preferences and mirrors writes into a per-uuid shared flow
 * that replays one value, so a late collector still gets the latest list. Adding, removing and
 * updating all run on the IO dispatcher, persist the new list and then emit it to the cached flow.
 * Reading as a flow re-emits the stored list before returning. Flows live in a map that is locked
 * on itself whenever a flow is created or reset.
 */
package ai.moises.data.dao

import ai.moises.data.model.Goal
import ai.moises.data.sharedpreferences.UserDataSharedPreferences
import ai.moises.ui.MainApplication

import goal.GoalDataSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

class GoalDAO(context: MainApplication) : GoalDataSource {

    /**
     * Keyed by uuid; callers go through getFlow so that creation happens under the map's lock.
     */
    @JvmField
    val goalFlows: HashMap<String, MutableSharedFlow<List<Goal>>> = HashMap()

    @JvmField
    val preferences: UserDataSharedPreferences

    init {
        val applicationContext = context.applicationContext
        // Reuses the shared preferences instance, creating it on first use.
        var instance = UserDataSharedPreferences.instance
        if (instance == null) {
            instance = UserDataSharedPreferences(applicationContext.applicationContext)
            UserDataSharedPreferences.instance = instance
        }
        preferences = instance
    }

    companion object {
        /** Returns the flow cached for [uuid], creating one that replays the latest value. */
        @JvmStatic
        fun getFlow(dao: GoalDAO, uuid: String): MutableSharedFlow<List<Goal>> {
            // getOrPut runs under the lock, so two callers asking for the same uuid get one shared
            // flow.
            return synchronized(dao.goalFlows) { dao.goalFlows.getOrPut(uuid) { MutableSharedFlow(1) } }
        }
    }

    override suspend fun reset() {
        withContext(Dispatchers.IO) {
            // The stored goals stay; the cached flows forget what they replay.
            synchronized(goalFlows) { goalFlows.values.forEach { it.resetReplayCache() } }
        }
    }

    override suspend fun addGoal(uuid: String, goal: Goal): List<Goal> =
        withContext(Dispatchers.IO) {
            // A missing stored list counts as empty; "+" appends without checking, so adding a
            // goal already present stores it twice.
            val goals = preferences.getUserGoals(uuid).orEmpty() + goal
            preferences.setUserGoals(uuid, goals)
            getFlow(this@GoalDAO, uuid).emit(goals)
            goals
        }

    override suspend fun removeGoal(uuid: String, goal: Goal): List<Goal> =
        withContext(Dispatchers.IO) {
            // "-" drops only the first equal goal; if none matches, the unchanged list is still
            // written and emitted.
            val goals = preferences.getUserGoals(uuid).orEmpty() - goal
            preferences.setUserGoals(uuid, goals)
            getFlow(this@GoalDAO, uuid).emit(goals)
            goals
        }

    override suspend fun getAllGoalsAsFlow(uuid: String): MutableSharedFlow<List<Goal>> =
        withContext(Dispatchers.IO) {
            val flow = getFlow(this@GoalDAO, uuid)
            // Emitting here refills the replay cache after reset and hands the caller the stored
            // list even when nothing changed.
            flow.emit(preferences.getUserGoals(uuid).orEmpty())
            flow
        }

    override suspend fun getAllGoalsByUUID(uuid: String): List<Goal> =
        withContext(Dispatchers.IO) {
            preferences.getUserGoals(uuid).orEmpty()
        }

    override suspend fun updateAllGoals(goals: List<Goal>, uuid: String) {
        withContext(Dispatchers.IO) {
            preferences.setUserGoals(uuid, goals)
            getFlow(this@GoalDAO, uuid).emit(goals)
        }
    }
}
