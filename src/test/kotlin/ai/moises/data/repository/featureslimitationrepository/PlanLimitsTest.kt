/*
 * Checks that plan limits written to the encrypted plan-features file are read back into the
 * in-memory limitations flow when a signed-in start's refresh gets none from the backend.
 */
package ai.moises.data.repository.featureslimitationrepository

import ai.moises.data.model.featurelimitation.FeatureKey
import ai.moises.testing.graph
import ai.moises.testing.signIn
import ai.moises.ui.MainActivity
import ai.moises.ui.closeActivities
import ai.moises.ui.launch
import ai.moises.ui.waitFor
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The plan's limits are kept in the encrypted plan-features file and read back when the backend gives none. */
@RunWith(RobolectricTestRunner::class)
class PlanLimitsTest {

    @After
    fun close() = closeActivities()

    @Test
    fun `limits fetched earlier come back from the encrypted file when the start's refresh gets none from the backend`() {
        signIn()
        val local = (graph.featuresLimitationRepositoryProvider.get() as FeaturesLimitationRepositoryImpl).localDataSource
        // Stores edit sections as off and the metronome as on in the file.
        runBlocking { local.writeFeaturesLimitation(JSONObject("""{"sections":{"edit":false},"metronome":{"enabled":true}}""")) }
        // Clearing the in-memory map means only a read back from the file can fill it again.
        local.limitationsFlow.value = emptyMap()

        // The signed-in user's start refreshes the limits.
        launch(MainActivity::class.java)

        // Polls until the start's refresh has filled the map.
        waitFor("the limits read back") { local.limitationsFlow.value.isNotEmpty() }
        // The read-back keys come Metronome first, though the stored JSON lists sections first.
        assertEquals(listOf(FeatureKey.Metronome, FeatureKey.Sections), local.limitationsFlow.value.keys.toList())
    }
}
