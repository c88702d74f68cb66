package ai.moises.data.repository.instrumentskillrepository

import ai.moises.data.model.Instrument
import ai.moises.data.model.InstrumentSkill
import ai.moises.data.model.Skill
import ai.moises.data.service.remote.instrumentskill.InstrumentSkillRemoteService
import ai.moises.testing.graph
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The skills' sync with the backend, which the onboarding's skills page rests on. */
@RunWith(RobolectricTestRunner::class)
class InstrumentSkillSyncTest {

    @Test
    fun `a pull that began before an edit does not write its older list over the pushed edit`() {
        val asked = CompletableDeferred<Unit>()
        val answer = CompletableDeferred<List<InstrumentSkill>>()
        val pushed = CompletableDeferred<List<InstrumentSkill>>()
        // The backend: its answer to the pull is held back until the edit is pushed.
        val backend = object : InstrumentSkillRemoteService {
            override suspend fun getInstrumentSkills(): List<InstrumentSkill> = asked.complete(Unit).let { answer.await() }
            override suspend fun saveInstrumentSkills(instrumentSkills: List<InstrumentSkill>) { pushed.complete(instrumentSkills) }
        }
        val local = graph.instrumentSkillLocalServiceWrapper.get() as InstrumentSkillLocalServiceWrapper
        val repository = InstrumentSkillRepositoryImpl(local, InstrumentSkillRemoteServiceWrapper(backend))
        val skill = InstrumentSkill(Instrument.entries.first(), Skill.entries.first())
        runBlocking {
            withTimeout(10_000) {
                repository.syncData("user-1")
                asked.await()
                repository.updateOrAddInstrumentSkill("user-1", skill)
                assertEquals(listOf(skill), pushed.await())
            }
            // The push lowers its flag after the save; then the pull gets the list the backend had before the edit.
            Thread.sleep(500)
            answer.complete(emptyList())
            Thread.sleep(1000)
            assertEquals(listOf(skill), local.getAllSkills("user-1"))
        }
    }
}
