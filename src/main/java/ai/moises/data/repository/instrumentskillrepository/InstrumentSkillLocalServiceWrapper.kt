package ai.moises.data.repository.instrumentskillrepository

import ai.moises.data.model.InstrumentSkill
import localservice.InstrumentSkillLocalService

/**
 * Forwards every call unchanged to the wrapped service. The repository depends on this concrete
 * type, not on the interface itself.
 */
class InstrumentSkillLocalServiceWrapper(
    private val localService: InstrumentSkillLocalService
): InstrumentSkillLocalService {

    override suspend fun getAllSkills(userId: String) = localService.getAllSkills(userId)

    override suspend fun updateOrAdd(userId: String, instrumentSkill: InstrumentSkill) =
        localService.updateOrAdd(userId, instrumentSkill)

    override suspend fun replaceAll(instrumentSkills: List<InstrumentSkill>, userId: String) =
        localService.replaceAll(instrumentSkills, userId)

    override suspend fun clear() = localService.clear()

    override suspend fun clearForUser(userId: String) = localService.clearForUser(userId)
}
