package ai.moises.data.repository.featureconfigrepository

import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.model.featureconfig.AvailableFeatureConfig
import ai.moises.data.FeatureConfigContext
import ai.moises.testing.DeviceKeyStore
import ai.moises.testing.graph
import ai.moises.testing.signIn
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Q1: the flags the app asks for come from the backend into the flag cache that every screen reads. */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun keystore() = DeviceKeyStore.install()
    }


    @Test
    fun `a refresh caches the backend's value of every API flag`() = runBlocking {
        signIn()
        val repository = graph.featureConfigRepositoryProvider.get() as FeatureConfigRepositoryImpl
        assertTrue(repository.getFeatureConfigs().isEmpty())

        repository.refreshFeatureConfigs(AvailableFeatureConfig.getApiAvailable(), FeatureConfigContext(createdAt = Date()))

        val cached = repository.getFeatureConfigs().associate { it.key.value to it.value }
        assertEquals(AvailableFeatureConfig.getApiAvailable().map { it.value }.toSet(), cached.keys)
        assertEquals(false, cached[AppFeatureConfig.Trial.key.value])
    }
}
