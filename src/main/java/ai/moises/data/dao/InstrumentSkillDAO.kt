/*
 * Stores each uuid's instrument skills in the user-data shared preferences and serves them through
 * one cached shared flow per uuid, which replays the latest list. Reads and writes switch to the
 * IO dispatcher. Each write stores the list, reads it back and emits that result to the uuid's
 * flow. Asking for a flow loads the stored list first when the flow replays nothing. After reset,
 * the next request loads from preferences again.
 */
package ai.moises.data.dao

import ai.moises.data.model.InstrumentSkill
import ai.moises.data.sharedpreferences.UserDataSharedPreferences
import ai.moises.ui.MainApplication
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

class InstrumentSkillDAO(context: MainApplication) : InstrumentSkillDataSource {

    /**
     * Reuses the process-wide UserDataSharedPreferences.instance, and creates and publishes one
     * from the application context only when none exists yet.
     */
    private val preferences: UserDataSharedPreferences = run {
        val applicationContext = context.applicationContext
        var instance = UserDataSharedPreferences.instance
        if (instance == null) {
            instance = UserDataSharedPreferences(applicationContext.applicationContext)
            UserDataSharedPreferences.instance = instance
        }
        instance
    }

    /**
     * Flows are created lazily by getSkillFlow, and every access synchronizes on this map.
     */
    private val skillFlows = HashMap<String, MutableSharedFlow<List<InstrumentSkill>>>()

    private suspend fun emitFirstIfNeeded(uuid: String) {
        // Nothing to do when the flow already replays a value
        val replayCache = getSkillFlow(uuid).replayCache
        // With replay = 1 the cache holds at most one list. It is empty on first use and after
        // reset, and that case falls through to a load from preferences.
        if (replayCache.isNotEmpty() && replayCache.first() != null) {
            return
        }
        val flow = getSkillFlow(uuid)
        flow.emit(getAllInstrumentsSkillsByUUID(uuid))
    }

    override suspend fun reset() {
        withContext(kotlinx.coroutines.Dispatchers.IO) {
            // The stored skills stay; the cached flows forget what they replay.
            synchronized(skillFlows) { skillFlows.values.forEach { it.resetReplayCache() } }
        }
    }

    override suspend fun getAllInstrumentsSkillsAsFlow(uuid: String): MutableSharedFlow<List<InstrumentSkill>> = withContext(kotlinx.coroutines.Dispatchers.IO) {
        emitFirstIfNeeded(uuid)

        getSkillFlow(uuid)
    }

    override suspend fun getAllInstrumentsSkillsByUUID(uuid: String): List<InstrumentSkill> = withContext(kotlinx.coroutines.Dispatchers.IO) {
        return@withContext preferences.getInstrumentsSkills(uuid).orEmpty()
    }

    override suspend fun updateAllInstrumentsSkills(skills: List<InstrumentSkill>, uuid: String) {
        withContext(kotlinx.coroutines.Dispatchers.IO) {
            preferences.setInstrumentsSkills(uuid, skills)
            // Emits the list as re-read from preferences rather than the argument, so collectors
            // receive exactly what was stored.
            getSkillFlow(uuid).emit(getAllInstrumentsSkillsByUUID(uuid))
        }
    }

    override suspend fun updateOrAddInstrumentSkill(uuid: String, skill: InstrumentSkill) {
        withContext(kotlinx.coroutines.Dispatchers.IO) {
            // The skill replaces the stored one of its instrument, or is added after the others.
            val skills = getAllInstrumentsSkillsByUUID(uuid).filter { it.instrument != skill.instrument } + skill
            preferences.setInstrumentsSkills(uuid, skills)
            getSkillFlow(uuid).emit(getAllInstrumentsSkillsByUUID(uuid))
        }
    }

    /**
     * getOrPut under the lock gives concurrent callers for the same uuid the same flow. Its replay
     * of 1 hands late collectors the most recent list.
     */
    private fun getSkillFlow(uuid: String) = synchronized(skillFlows) {
        skillFlows.getOrPut(uuid) {
            MutableSharedFlow(
                replay = 1
            )
        }
    }
}
