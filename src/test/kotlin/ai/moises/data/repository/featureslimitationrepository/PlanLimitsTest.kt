package ai.moises.data.repository.featureslimitationrepository

import ai.moises.data.model.featurelimitation.FeatureKey
import ai.moises.testing.graph
import ai.moises.testing.signIn
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Q2: the plan's limits are kept in the encrypted plan-features file and read back when the backend gives none. */
@RunWith(RobolectricTestRunner::class)
class PlanLimitsTest {
    @Test
    fun `limits fetched earlier come back from the encrypted file when the backend sends none`() = runBlocking {
        signIn()
        val repository = graph.featuresLimitationRepositoryProvider.get() as FeaturesLimitationRepositoryImpl
        val local = repository.localDataSource
        local.writeFeaturesLimitation(JSONObject("""{"sections":{"edit":false},"metronome":{"enabled":true}}"""))
        local.limitationsFlow.value = emptyMap()

        repository.refreshFeaturesLimitation()

        assertEquals(listOf(FeatureKey.Metronome, FeatureKey.Sections), local.limitationsFlow.value.keys.toList())
    }
}
