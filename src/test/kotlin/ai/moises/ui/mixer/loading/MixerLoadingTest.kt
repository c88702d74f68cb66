/*
 * A signed-up user's song is uploaded and left to finish, then MainActivity starts and receives a
 * chords-grid deep link through newIntent. A fragment lifecycle callback, registered before the
 * link arrives, records the tag of each fragment attached to the activity's manager in order. It
 * also takes the task id from any fragment that has a playable task in its arguments. The test
 * passes when the loading screen is attached before the mixer host and the host's task is the
 * uploaded song.
 */
package ai.moises.ui.mixer.loading

import ai.moises.R
import ai.moises.domain.model.PlayableTask
import ai.moises.testing.networkUp
import ai.moises.ui.MainActivity
import ai.moises.ui.library.Library
import ai.moises.ui.waitFor
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A chords-grid link opens the user's finished song through the loading screen, which hands it to the mixer. */
@RunWith(RobolectricTestRunner::class)
class MixerLoadingTest {

    @Test
    fun aChordsGridLinkOpensTheLoadingScreenAndThenTheMixerWithTheUsersFinishedSong() {
        Library.signUp()
        val id = Library.song("grid song.mp3")
        // takeIf gives null until the first operation's status is COMPLETED, so awaitValue keeps
        // polling; only operation 0 is checked.
        Library.awaitValue { Library.tracks().getJSONObject(id).getJSONArray("operations").getJSONObject(0).getString("status").takeIf { it == "COMPLETED" } }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        networkUp()
        val activity = controller.get()
        val opened = mutableListOf<String?>()
        var mixerTaskId: String? = null
        // With recursive set to false, only fragments of the activity's own manager are reported,
        // not their child fragments.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: android.content.Context) {
                opened += f.tag
                // The host takes its task out of its arguments once created: read it as it is added.
                f.arguments?.getParcelable<PlayableTask>("arg_playable_task")?.let { mixerTaskId = it.taskId }
            }
        }, false)
        val app = RuntimeEnvironment.getApplication()
        // The link's host and path come from the app's own string resources.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://${app.getString(R.string.deepLinks_appHost)}/${app.getString(R.string.chords_grid)}")))

        waitFor("the loading screen") { "MixerLoadingFragment" in opened }
        waitFor("the mixer") { activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.mixerhost.MixerHostFragment") != null }
        // indexOf gives -1 for a missing tag, so the range check fails unless both fragments were
        // attached and the loading screen came first; for example, indexes 2 and 5 pass because 2
        // is in 0 until 5.
        assertTrue(opened.indexOf("MixerLoadingFragment") in 0 until opened.indexOf("ai.moises.ui.mixerhost.MixerHostFragment"))
        // The id is read when the host attaches, because the host removes its task from its
        // arguments once it is created.
        assertEquals(id, mixerTaskId)
    }
}
