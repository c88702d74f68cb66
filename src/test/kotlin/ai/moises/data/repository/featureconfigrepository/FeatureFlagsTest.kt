/*
 * Checks that the signed-in start fills the feature flag cache with exactly the API and Remote
 * Config flags, and that a flag sent in the wrong type gives its default through the interactor.
 */
package ai.moises.data.repository.featureconfigrepository

import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.model.featureconfig.AvailableFeatureConfig
import ai.moises.data.FeatureConfigContext
import ai.moises.domain.interactor.getday1discountdurationinteractor.GetDay1DiscountDurationInteractor
import ai.moises.testing.graph
import ai.moises.testing.signIn
import ai.moises.ui.MainActivity
import ai.moises.ui.closeActivities
import ai.moises.ui.launch
import ai.moises.ui.waitFor
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The flags the app asks for come from the backend into the flag cache that every screen reads. */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagsTest {

    /**
     * closeActivities runs after each test, ending what launch started.
     */
    @After
    fun close() = closeActivities()

    @Test
    fun `the signed-in user's start caches the backend's value of every API flag`() {
        signIn()
        val repository = graph.featureConfigRepositoryProvider.get() as FeatureConfigRepositoryImpl
        // The cache starts empty, so every value checked later was written by the start.
        assertTrue(runBlocking { repository.getFeatureConfigs() }.isEmpty())

        // Launching MainActivity as the signed-in user starts the flag refresh.
        launch(MainActivity::class.java)

        // The remote data source reads every Remote Config flag along with the API's.
        val flags = AvailableFeatureConfig.getApiAvailable() + AvailableFeatureConfig.getRemoteConfigAvailable()
        // Each call reads the cache afresh, mapping flag key to value.
        val cached = { runBlocking { repository.getFeatureConfigs() }.associate { it.key.value to it.value } }
        // Passes only when the cached keys equal the full set of flags: none missing, none extra.
        waitFor("the flags cached") { cached().keys == flags.map { it.value }.toSet() }
        // The cache holds the backend's false for Trial.
        assertEquals(false, cached()[AppFeatureConfig.Trial.key.value])
    }

    @Test
    fun `a flag the backend sends in another type than the app reads gives its default`() = runBlocking {
        signIn()
        val repository = graph.featureConfigRepositoryProvider.get() as FeatureConfigRepositoryImpl
        // Refreshes the API flags directly, with a context created now, without launching an
        // activity.
        repository.refreshFeatureConfigs(AvailableFeatureConfig.getApiAvailable(), FeatureConfigContext(createdAt = Date()))

        // The backend answers false for the day-one discount's duration, a number of milliseconds.
        val duration = GetDay1DiscountDurationInteractor(graph.getFeatureConfigAsyncInteractor())()
        // The mismatched type makes the interactor return the flag's declared default.
        assertEquals(AppFeatureConfig.Day1DiscountOfferAvailableTime.defaultValue, duration)
    }
}
