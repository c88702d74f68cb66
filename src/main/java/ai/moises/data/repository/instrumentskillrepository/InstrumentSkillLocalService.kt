package ai.moises.data.repository.instrumentskillrepository

import ai.moises.data.model.InstrumentSkill

/** The user's instrument skills kept on the device, as the skill repository reads and writes them. */
interface InstrumentSkillLocalService {
    suspend fun getAllSkills(userId: String): List<InstrumentSkill>

    suspend fun updateOrAdd(userId: String, instrumentSkill: InstrumentSkill)

    suspend fun replaceAll(instrumentSkills: List<InstrumentSkill>, userId: String)

    suspend fun clear()

    suspend fun clearForUser(userId: String)
}
