package ai.moises.data.repository.featureconfigrepository

import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.model.featureconfig.AvailableFeatureConfig
import ai.moises.data.FeatureConfigContext
import ai.moises.domain.interactor.getday1discountdurationinteractor.GetDay1DiscountDurationInteractor
import ai.moises.testing.graph
import ai.moises.testing.signIn
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Q1: the flags the app asks for come from the backend into the flag cache that every screen reads. */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagsTest {

    @Test
    fun `a refresh caches the backend's value of every API flag`() = runBlocking {
        signIn()
        val repository = graph.featureConfigRepositoryProvider.get() as FeatureConfigRepositoryImpl
        assertTrue(repository.getFeatureConfigs().isEmpty())

        repository.refreshFeatureConfigs(AvailableFeatureConfig.getApiAvailable(), FeatureConfigContext(createdAt = Date()))

        val cached = repository.getFeatureConfigs().associate { it.key.value to it.value }
        // The remote data source reads every Remote Config flag along with the API's.
        val flags = AvailableFeatureConfig.getApiAvailable() + AvailableFeatureConfig.getRemoteConfigAvailable()
        assertEquals(flags.map { it.value }.toSet(), cached.keys)
        assertEquals(false, cached[AppFeatureConfig.Trial.key.value])
    }

    @Test
    fun `a flag the backend sends in another type than the app reads gives its default`() = runBlocking {
        signIn()
        val repository = graph.featureConfigRepositoryProvider.get() as FeatureConfigRepositoryImpl
        repository.refreshFeatureConfigs(AvailableFeatureConfig.getApiAvailable(), FeatureConfigContext(createdAt = Date()))

        // The backend answers false for the day-one discount's duration, a number of milliseconds.
        val duration = GetDay1DiscountDurationInteractor(graph.getFeatureConfigAsyncInteractor())()
        assertEquals(AppFeatureConfig.Day1DiscountOfferAvailableTime.defaultValue, duration)
    }
}
