package ai.moises.ui.mixerlyrics

import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.testing.networkUp
import ai.moises.testing.signIn
import ai.moises.ui.mixerhost.MixerRig.component
import ai.moises.ui.mixerhost.MixerRig.openMixer
import ai.moises.ui.mixerhost.MixerRig.task
import ai.moises.ui.playlist.PlaylistsApp
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** E11: the lyrics page of the mixer asks the backend to transcribe the song. */
@RunWith(RobolectricTestRunner::class)
class MixerLyricsTest {

    private fun operations(id: String) = PlaylistsApp.state().getJSONObject("tracks").getJSONObject(id)
        .getJSONArray("operations").let { ops -> (0 until ops.length()).map { ops.getJSONObject(it) } }

    @Test
    fun `a transcription request sends the song's vocals to the backend`() {
        signIn()
        val id = PlaylistsApp.track()
        PlaylistsApp.idle { operations(id).any { it.getString("status") == "COMPLETED" } }
        val host = openMixer(task(id))
        networkUp()
        // The request reads the song from the app's own store, which holds it once the library
        // the started app loads has listed it (as when the user opens it from there).
        val tasks = component.taskRepositoryProvider.get() as TaskMarker
        var stored: Any? = null
        PlaylistsApp.idle { stored = runBlocking { tasks.getTaskById(id, null) }; stored != null }
        assertNotNull("the app's store never held the song", stored)
        ViewModelProvider(host)[MixerLyricsViewModel::class.java].transcribeLyrics(null)
        var lyrics: JSONObject? = null
        PlaylistsApp.idle { lyrics = operations(id).firstOrNull { it.getString("name").startsWith("LYRICS") }; lyrics != null }
        assertNotNull("no transcription was asked", lyrics)
        // The vocals stem of the finished separation is what gets transcribed.
        assertTrue(lyrics.toString(), lyrics!!.getJSONObject("params").toString().contains("vocals"))
    }
}
