package ai.moises.ui.mixerlyrics

import org.junit.After
import ai.moises.ui.launch
import ai.moises.ui.closeActivities
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.testing.networkUp
import ai.moises.testing.publish
import ai.moises.testing.signIn
import ai.moises.ui.MainActivity
import ai.moises.ui.clickFooterButton
import ai.moises.ui.mixerhost.MixerRig.component
import ai.moises.ui.mixerhost.MixerRig.openMixer
import ai.moises.ui.mixerhost.MixerRig.shown
import ai.moises.ui.mixerhost.MixerRig.task
import ai.moises.ui.mixerhost.MixerRig.waitFor
import ai.moises.ui.playlist.PlaylistsApp
import ai.moises.R
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The lyrics an operator published for a song reach its mixer's lyrics page once the user asks for them (the L shortcut, the footer's lyrics button) and follow the song as it plays; hiding them closes the page. */
@RunWith(RobolectricTestRunner::class)
class MixerLyricsTest {
    @After
    fun close() = closeActivities()

    @Test
    @Config(qualifiers = "h800dp") // a phone's height: room for the lines and their footer above the mixer's footer
    fun `the lines published for a song reach its mixer's lyrics page`() {
        signIn()
        val id = PlaylistsApp.track()
        PlaylistsApp.idle { PlaylistsApp.state().getJSONObject("tracks").getJSONObject(id).toString().contains("COMPLETED") }
        publish("lyrics", JSONObject().put("taskId", id).put("lines", JSONArray()
            .put(JSONObject().put("start", 1).put("end", 2).put("text", "Hello"))
            .put(JSONObject().put("start", 2).put("end", 3).put("text", "world"))))
        // The song as the user opens it from the library, which the started app loads into its store.
        val activity = launch(MainActivity::class.java)
        val tasks = component.taskRepositoryProvider.get() as TaskMarker
        waitFor("the library's song") { runBlocking { tasks.getTaskById(id, null) } != null }
        val host = openMixer(task(id), activity = activity)
        networkUp()
        // The lyrics shortcut (L) shows the page; with no lyrics yet it offers a transcription.
        activity.onKeyDown(KeyEvent.KEYCODE_L, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_L))
        var page: MixerLyricsFragment? = null
        waitFor("the lyrics page") { page = shown(host, MixerLyricsFragment::class.java); page != null }
        waitFor("the transcription offer") { page!!.viewBinding.selectLanguage.root.isShown }
        page!!.viewBinding.selectLanguage.selectLanguageButton.performClick()
        // The app looks at the song's operations every 10 s while one runs; the backend, shared with the other test JVM, may be busy.
        waitFor("the published lines", tries = 1800) {
            page!!.viewModel.lyricsStatusState.value?.flatMap { line -> line.texts.map { it.text } } == listOf("Hello", "world")
        }
        // Played, the page shows its free-user footer below the lines.
        host.viewBinding.playerControl.binding.playPauseContainer.performClick()
        waitFor("the free-user footer") { page!!.requireView().findViewById<View>(R.id.action)?.isShown == true }
        // While it plays, the current line follows the song: past the first line's end (2 s), the second is current.
        waitFor("the second line current") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); page!!.viewBinding.lyrics.viewModel?.nextLineState?.value == 1 }
        // The shortcut again hides the lyrics: the page leaves the mixer.
        activity.onKeyDown(KeyEvent.KEYCODE_L, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_L))
        waitFor("the lyrics page to close") { shown(host, MixerLyricsFragment::class.java) == null }
    }

    @Test
    fun `the footer's lyrics button opens the lyrics page`() {
        signIn()
        val id = PlaylistsApp.track()
        PlaylistsApp.idle { PlaylistsApp.state().getJSONObject("tracks").getJSONObject(id).toString().contains("COMPLETED") }
        val activity = launch(MainActivity::class.java)
        val tasks = component.taskRepositoryProvider.get() as TaskMarker
        waitFor("the library's song") { runBlocking { tasks.getTaskById(id, null) } != null }
        // The app's default flags (the new chords menu off): the mixer's footer holds the lyrics button.
        val host = openMixer(task(id), activity = activity)
        clickFooterButton(host.viewBinding.featureButtonsContainer, 0)
        waitFor("the lyrics page") { shown(host, MixerLyricsFragment::class.java) != null }
    }
}
