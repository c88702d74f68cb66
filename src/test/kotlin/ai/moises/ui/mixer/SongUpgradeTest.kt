package ai.moises.ui.mixer

import ai.moises.data.model.OperationOutdatedReason
import ai.moises.data.model.OperationStatus
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.model.operations.SeparateOperation
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import ai.moises.testing.networkUp
import ai.moises.testing.publish
import ai.moises.testing.signIn
import ai.moises.ui.mixerhost.MixerRig.component
import ai.moises.ui.mixerhost.MixerRig.openMixer
import ai.moises.ui.mixerhost.MixerRig.task
import ai.moises.ui.playlist.PlaylistsApp
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** E16: a song whose separation the backend reports outdated is processed again when it opens. */
@RunWith(RobolectricTestRunner::class)
class SongUpgradeTest {

    private fun separation(id: String) = PlaylistsApp.state().getJSONObject("tracks").getJSONObject(id)
        .getJSONArray("operations").getJSONObject(0)

    @Test
    fun `opening an outdated song asks the backend to process its separation again`() {
        val uid = signIn()
        val id = PlaylistsApp.track()
        PlaylistsApp.idle { separation(id).getString("status") == "COMPLETED" }
        // The user's flags turn upgrades on: on the backend, which a signed-in start's refresh reads, and in the
        // app's store already, for a check that runs before that refresh has answered.
        publish("flags", JSONObject().put("flags", JSONObject().put(AppFeatureConfig.Upgradability.key.value, true)
            .put(AppFeatureConfig.UpgradabilityBackendIntegration.key.value, true)), uid)
        runBlocking {
            (component.featureConfigRepositoryProvider.get() as FeatureConfigRepositoryImpl).apply {
                setFeatureConfig(AppFeatureConfig.Upgradability.key, true)
                setFeatureConfig(AppFeatureConfig.UpgradabilityBackendIntegration.key, true)
            }
        }
        networkUp()
        val outdated = SeparateOperation(separation(id).getString("id"), "SEPARATE", OperationStatus.Completed, true,
            OperationOutdatedReason.Update, true, null, null, null, TaskSeparationType.VocalsOthers, false)
        openMixer(task(id, listOf(outdated)))
        // The app waits 5 s into a song before it asks.
        var reprocessing = false
        PlaylistsApp.idle { reprocessing = separation(id).getBoolean("reprocessing"); reprocessing }
        assertTrue(separation(id).toString(), reprocessing)
    }
}
