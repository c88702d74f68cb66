package ai.moises.ui.mixer

import ai.moises.data.model.Task
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.model.operations.SeparateOperation
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.testing.networkUp
import ai.moises.testing.publish
import ai.moises.testing.signIn
import ai.moises.ui.mixerhost.MixerRig.component
import ai.moises.ui.mixerhost.MixerRig.openMixer
import ai.moises.ui.mixerhost.MixerRig.task
import ai.moises.ui.mixerhost.MixerRig.waitFor
import ai.moises.ui.MainActivity
import ai.moises.ui.playlist.PlaylistsApp
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A song whose separation the operators marked outdated on the backend is processed again when it opens. */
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
        // A new separation model's release: the operators mark the song's separation outdated on the backend.
        publish("outdated", JSONObject().put("taskId", id))
        // The song as the started app loads it from the backend into its library, its separation read as outdated.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        networkUp()
        val tasks = component.taskRepositoryProvider.get() as TaskMarker
        var song: Task? = null
        waitFor("the library's outdated song") { song = runBlocking { tasks.getTaskById(id, null) }; song?.operations?.any { it is SeparateOperation && it.outdated } == true }
        openMixer(task(id, song!!.operations), activity = activity)
        // The app waits 5 s into a song before it asks; the separation done again is no longer outdated.
        PlaylistsApp.idle { !separation(id).getBoolean("outdated") }
        assertFalse(separation(id).toString(), separation(id).getBoolean("outdated"))
    }
}
