/*
 * Passes skill fetch and save calls straight to the wrapped remote service, adding nothing, so its
 * results and failures reach callers unchanged.
 */
package ai.moises.data.repository.instrumentskillrepository

import ai.moises.data.model.InstrumentSkill
import ai.moises.data.service.remote.instrumentskill.InstrumentSkillRemoteService

class InstrumentSkillRemoteServiceWrapper(
    private val remoteService: InstrumentSkillRemoteService
) : InstrumentSkillRemoteService {

    override suspend fun getInstrumentSkills() = remoteService.getInstrumentSkills()

    /**
     * The list is handed on as given, empty or not.
     */
    override suspend fun saveInstrumentSkills(instrumentSkills: List<InstrumentSkill>) =
        remoteService.saveInstrumentSkills(instrumentSkills)
}
