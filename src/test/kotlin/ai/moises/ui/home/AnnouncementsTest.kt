/*
 * Signs a user in, publishes a release for version 2.65.0 with one English translation and
 * launches SplashScreen as the launcher would. It then waits until the release is stored in the
 * feature_releases_preferences shared preferences and checks the stored object's id and title.
 */
package ai.moises.ui.home

import ai.moises.testing.publish
import ai.moises.testing.signIn
import ai.moises.testing.storeSignedInUser
import ai.moises.ui.closeActivities
import ai.moises.ui.launch
import ai.moises.ui.splashscreen.SplashScreen
import ai.moises.ui.waitFor
import android.content.Context
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** What the backend publishes (a release) reaches the app (its campaign: CampaignBannerTest). */
@RunWith(RobolectricTestRunner::class)
class AnnouncementsTest {

    @After
    fun close() = closeActivities()

    @Test
    fun `the release published for this version is kept at start to show on the home screen`() {
        val uid = signIn()
        storeSignedInUser(uid)
        val english = JSONObject().put("lang", "en").put("title", "New: loops").put("description", "Loop any part")
            .put("acknowledgeLabel", "OK").put("launchLabel", "Try it")
        val id = publish("release", JSONObject().put("version", "2.65.0").put("show", true)
            .put("translations", JSONArray().put(english)), uid).getString("id")

        // The launcher's own intent for this package, so the splash starts as on a real launch.
        val launcher = RuntimeEnvironment.getApplication().let { it.packageManager.getLaunchIntentForPackage(it.packageName) }
        launch(SplashScreen::class.java, launcher)
        val kept = RuntimeEnvironment.getApplication().getSharedPreferences("feature_releases_preferences", Context.MODE_PRIVATE)
        // Polled until the key is written; null means the release is not yet kept.
        waitFor("the release kept") { kept.getString("feature_release_object", null) != null }
        val release = JSONObject(kept.getString("feature_release_object", null)!!)
        assertEquals(id, release.getString("id"))
        // The title is checked as a substring of the whole stored JSON, whatever field holds it.
        assertTrue(release.toString().contains("New: loops"))
    }
}
