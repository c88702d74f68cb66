package ai.moises.data.repository.instrumentskillrepository

import ai.moises.data.model.InstrumentSkill
import ai.moises.data.dao.InstrumentSkillDataSource

/**
 * Forwards every call to the stored skills (InstrumentSkillDAO), under the names the DAO gives
 * them. The repository depends on this concrete type, not on the interface itself.
 */
class InstrumentSkillLocalServiceWrapper(
    private val localService: InstrumentSkillDataSource
): InstrumentSkillLocalService {

    override suspend fun getAllSkills(userId: String) = localService.getAllInstrumentsSkillsByUUID(userId)

    /** The same skills as a flow that emits again on every change. */
    suspend fun getAllSkillsAsFlow(userId: String) = localService.getAllInstrumentsSkillsAsFlow(userId)

    override suspend fun updateOrAdd(userId: String, instrumentSkill: InstrumentSkill) =
        localService.updateOrAddInstrumentSkill(userId, instrumentSkill)

    override suspend fun replaceAll(instrumentSkills: List<InstrumentSkill>, userId: String) =
        localService.updateAllInstrumentsSkills(instrumentSkills, userId)

    override suspend fun clear() = localService.reset()

    /** One user's skills are cleared by storing an empty list for them. */
    override suspend fun clearForUser(userId: String) = localService.updateAllInstrumentsSkills(emptyList(), userId)
}
