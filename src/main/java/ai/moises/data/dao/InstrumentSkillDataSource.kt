package ai.moises.data.dao

import ai.moises.data.model.InstrumentSkill
import kotlinx.coroutines.flow.MutableSharedFlow

/** The user's instrument skills stored on the device, per user id (implemented by InstrumentSkillDAO). */
interface InstrumentSkillDataSource {
    suspend fun reset()
    suspend fun getAllInstrumentsSkillsAsFlow(uuid: String): MutableSharedFlow<List<InstrumentSkill>>
    suspend fun getAllInstrumentsSkillsByUUID(uuid: String): List<InstrumentSkill>
    suspend fun updateAllInstrumentsSkills(skills: List<InstrumentSkill>, uuid: String)
    suspend fun updateOrAddInstrumentSkill(uuid: String, skill: InstrumentSkill)
}
