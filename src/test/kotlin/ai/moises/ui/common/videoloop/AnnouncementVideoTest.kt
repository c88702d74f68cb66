/*
 * Signs a user in, publishes an announcement whose banner lists one video URL at all three image
 * sizes, launches MainActivity and waits for the feature-announcement fragment to resume over
 * home. It then searches that fragment's ViewModelStore for the VideoLoopViewModel, waits for its
 * player to report Playing, and checks through the Robolectric shadow that the MediaPlayer was
 * given that URL and loops. Activities are closed after each test.
 */
package ai.moises.ui.common.videoloop

import ai.moises.player.videoplayer.VideoPlayerState
import ai.moises.testing.networkUp
import ai.moises.testing.publish
import ai.moises.testing.signIn
import ai.moises.testing.storeSignedInUser
import ai.moises.ui.MainActivity
import ai.moises.ui.closeActivities
import ai.moises.ui.home.HomeFragment
import ai.moises.ui.launch
import ai.moises.ui.waitFor
import androidx.fragment.app.Fragment
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.util.DataSource

/** The video of a feature announcement shown over home loads and plays in a loop. */
@RunWith(RobolectricTestRunner::class)
class AnnouncementVideoTest {

    @After
    fun close() = closeActivities()

    @Test
    fun `an announcement's video plays in a loop over home`() {
        val uid = signIn()
        storeSignedInUser(uid)
        // The same URL at size1x, size2x and size3x makes the data source checked below the same
        // whichever size the screen picks.
        val videoUrl = System.getProperty("backend.url") + "files/loops.mp4"
        val images = JSONObject().put("size1x", videoUrl).put("size2x", videoUrl).put("size3x", videoUrl)
        val banner = JSONObject().put("title", "Loops").put("description", "Loop any part of a song").put("image_landscape", images)
        publish("announcement", JSONObject().put("name", "loops")
            .put("cmsPayload", JSONObject().put("mobile", JSONObject().put("banner", JSONArray().put(banner)))), uid)

        val main = launch(MainActivity::class.java).also { networkUp() }
        val tag = "ai.moises.ui.featureannouncement.FeatureAnnouncementFragment"
        var announcement: Fragment? = null
        waitFor("the announcement over home") {
            // Null at any step until the tab host, its nav host and HomeFragment all exist; the
            // lookup is redone each time the wait runs the block.
            announcement = main.findTabNavigationFragment()?.navHostFragment?.childFragmentManager?.fragments
                ?.filterIsInstance<HomeFragment>()?.firstOrNull()?.childFragmentManager?.findFragmentByTag(tag)
            announcement?.isResumed == true
        }
        val store = announcement!!.viewModelStore
        var loop: VideoLoopViewModel? = null
        waitFor("the announcement's video playing") {
            // Each key of the store maps to one ViewModel; the first VideoLoopViewModel among them
            // is kept in loop for the checks after the wait.
            loop = store.keys().map { store[it] }.filterIsInstance<VideoLoopViewModel>().firstOrNull()
            loop?.videoPlayer?.state == VideoPlayerState.Playing
        }
        val player = loop!!.videoPlayer.mediaPlayer!!
        assertEquals(DataSource.toDataSource(videoUrl), shadowOf(player).dataSource)
        assertEquals(true, player.isLooping)
    }
}
