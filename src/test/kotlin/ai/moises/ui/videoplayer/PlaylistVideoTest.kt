/*
 * Checks that a video published in a collection's custom data shows in the playlist screen's
 * header, and that tapping it either plays it in the video player or opens its own page. tapVideo
 * signs in, publishes the collection, reads it back through the repository as a link would, and
 * adds PlaylistFragment to the activity's content. It then finds the header's clickable Compose
 * node that shows the video's title and invokes its click action. Each test then looks for the
 * screen the tap opened in a fragment manager.
 */
package ai.moises.ui.videoplayer

import ai.moises.testing.publish
import ai.moises.ui.playlist.PlaylistsApp
import ai.moises.ui.playlist.PlaylistsApp.idle
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.domain.processor.playlistprocessor.PlaylistProcessor
import ai.moises.ui.MainActivity
import ai.moises.ui.playlist.playlist.PlaylistFragment
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.media3.ui.PlayerView
import org.json.JSONArray
import org.json.JSONObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A playlist whose operators gave it a video shows it in its header, and a tap plays it in the video player. */
@RunWith(RobolectricTestRunner::class)
class PlaylistVideoTest {

    /**
     * Pre-order, depth-first walk over a view and all its descendants, the view itself first; the
     * sequence is lazy, so first() or firstOrNull() stops at the first match.
     */
    private fun View.all(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.let { group ->
        (0 until group.childCount).asSequence().flatMap { group.getChildAt(it).all() }
    } ?: emptySequence())

    /** A collection the operators published with one video, open on its screen, its header's video tapped. */
    private fun tapVideo(video: JSONObject): Pair<MainActivity, PlaylistFragment> {
        val uid = PlaylistsApp.signIn()
        // The title set here is the text the clickable node is found by below; the thumbnail URL
        // is built from the backend.url system property.
        video.put("title", "First lesson").put("thumbnail", System.getProperty("backend.url") + "files/lesson.png")
            .put("duration", 95).put("orientation", "PORTRAIT")
        val id = publish("collection", JSONObject().put("name", "Lessons").put("songs", JSONArray()).put("operations", JSONArray())
            .put("custom", JSONObject().put("video", JSONArray().put(video))), uid).getString("playlistId")
        val activity = PlaylistsApp.startedActivity()
        // As a link to the playlist resolves it (PlaylistDeepLinkProcessor).
        val repository = PlaylistsApp.component.playlistRepositoryProvider.get() as PlaylistRepositoryContract
        // getPlaylistById is suspending, hence runBlocking; the !! fails the test if the published
        // id cannot be read back.
        val playlist = PlaylistProcessor.toPlaylist(runBlocking { repository.getPlaylistById(id) }!!, uid)
        val fragment = PlaylistFragment().apply { arguments = bundleOf("playlist" to playlist, "source" to "deeplink") }
        // commitNow, so that the fragment's view exists before requireView is called below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // The header's video section, as the screen draws it.
        val header = fragment.requireView().all().filterIsInstance<ComposeView>().first()
        // A lambda, not a value, so each call reads the semantics tree again while the Compose
        // content may still be composing; passing true reads the merged tree, so a title drawn by
        // a child still counts on its clickable parent.
        val section = { (header.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.getAllSemanticsNodes(true)?.firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "First lesson" } == true
        } }
        idle { section() != null }
        section()!!.config[SemanticsActions.OnClick].action!!.invoke()
        return activity to fragment
    }

    @Test
    fun `a playlist's video opens in the video player`() {
        val videoUrl = System.getProperty("backend.url") + "files/lesson.mp4"
        // Only the URL is given here; tapVideo adds the title, thumbnail, duration and
        // orientation.
        val (_, fragment) = tapVideo(JSONObject().put("video", videoUrl))

        // The video player is looked up in the playlist fragment's child manager by its class
        // name, and its PlayerView inside its dialog's window.
        val tag = "ai.moises.ui.videoplayer.VideoPlayerFragment"
        var player: PlayerView? = null
        idle {
            val screen = fragment.childFragmentManager.findFragmentByTag(tag) as? VideoPlayerFragment
            player = screen?.dialog?.window?.decorView?.all()?.filterIsInstance<PlayerView>()?.firstOrNull()
            // The wait ends only once a PlayerView has a player attached.
            player?.player != null
        }
        // The media item's URI must equal the published URL, and playWhenReady true means playback
        // starts without a second tap.
        assertEquals(videoUrl, player!!.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(true, player!!.player!!.playWhenReady)
    }

    @Test
    fun `a video with a page of its own opens that page instead`() {
        val page = "https://example.com/lesson"
        // With externalUrl set, the tap adds a web view to the activity's manager with that page
        // in arg_url, and no video player is added.
        val (activity, fragment) = tapVideo(JSONObject().put("video", "https://example.com/lesson.mp4").put("externalUrl", page))
        val tag = "ai.moises.ui.webview.WebViewFragment"
        idle { activity.supportFragmentManager.findFragmentByTag(tag) != null }
        assertEquals(page, activity.supportFragmentManager.findFragmentByTag(tag)!!.arguments?.getString("arg_url"))
        assertNull(fragment.childFragmentManager.findFragmentByTag("ai.moises.ui.videoplayer.VideoPlayerFragment"))
    }
}
