package ai.moises.data.service.remote.instrumentskill

import ai.moises.data.model.InstrumentSkill

/**
 * The user's instrument skills on the backend.
 */
interface InstrumentSkillRemoteService {
    suspend fun getInstrumentSkills(): List<InstrumentSkill>?

    suspend fun saveInstrumentSkills(instrumentSkills: List<InstrumentSkill>)
}
