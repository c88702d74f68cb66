package ai.moises.domain.processor.deeplinkprocessor

import ai.moises.R
import ai.moises.data.repository.playlistrepository.PlaylistRemoteServiceWrapper
import ai.moises.domain.model.Playlist
import ai.moises.testing.graph
import ai.moises.testing.backendState
import ai.moises.testing.idleUntil
import ai.moises.testing.networkUp
import ai.moises.testing.publish
import ai.moises.testing.signIn
import ai.moises.testing.signedOut
import ai.moises.testing.storeSignedInUser
import ai.moises.ui.MainActivity
import ai.moises.ui.alreadypremiumdialog.AlreadyPremiumDialog
import ai.moises.ui.clickTag
import ai.moises.ui.groupplaninvite.GroupPlanInviteMetadata
import android.content.Intent
import android.net.Uri
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.json.JSONArray
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** L1-L4: a link given to MainActivity goes through the validation and the processors to its action. */
@RunWith(RobolectricTestRunner::class)
class DeepLinksTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Delivers the link to the running MainActivity, as Android does for a link opened while the app runs. */
    private fun open(link: String): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        networkUp()
        return controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link))).get()
    }

    private fun MainActivity.showsPaywall() =
        supportFragmentManager.findFragmentByTag("ai.moises.ui.pricingpagehost.PricingPageHostFragment") != null

    @Test
    fun `a pricing link opens the paywall for a signed-in free user`() {
        storeSignedInUser(signIn())
        val activity = open("https://${app.getString(R.string.deepLinks_appHost)}/${app.getString(R.string.pricing_page_mark)}")
        assertTrue(idleUntil { activity.showsPaywall() })
    }

    @Test
    fun `a pricing link tells a premium user they have premium already, with no paywall`() {
        val uid = signIn()
        // The user's purchase, posted to the store service as their other device posts it: the backend's plan turns premium.
        val receipt = URL(System.getProperty("backend.url") + "v1/receipts").openConnection() as HttpURLConnection
        receipt.requestMethod = "POST"
        receipt.doOutput = true
        receipt.outputStream.use { it.write(JSONObject().put("app_user_id", uid).put("product_ids", JSONArray().put("premium_monthly")).toString().toByteArray()) }
        receipt.inputStream.close()
        storeSignedInUser(uid)
        val activity = open("https://${app.getString(R.string.deepLinks_appHost)}/${app.getString(R.string.pricing_page_mark)}")
        assertTrue(idleUntil { activity.supportFragmentManager.findFragmentByTag(AlreadyPremiumDialog::class.java.name) != null })
        assertFalse(activity.showsPaywall())
    }

    @Test
    fun `a group plan invite link opens the invite with its owner and plan, and accepting it joins the group`() {
        val owner = signIn("owner${System.nanoTime()}@example.com")
        storeSignedInUser(owner)
        val invite = publish("groupInvite", JSONObject().put("owner", owner).put("plan", "pro")).getString("id")
        val uid = signIn()
        storeSignedInUser(uid)
        val activity = open("https://${app.getString(R.string.deepLinks_appHost)}/group-invite/$invite")

        assertTrue(idleUntil { activity.supportFragmentManager.findFragmentByTag("GroupPlanInviteFragment") != null })
        val screen = activity.supportFragmentManager.findFragmentByTag("GroupPlanInviteFragment")!!
        val metadata = screen.requireArguments().getParcelable<GroupPlanInviteMetadata>("groupPlanMetadata")!!
        assertTrue(metadata.ownerName.startsWith("owner"))
        assertEquals(GroupPlanInviteMetadata.Tier.Pro, metadata.planTier)
        clickTag(screen.requireView(), "accept_invite_button")
        assertTrue(idleUntil { backendState().getJSONObject("groupInvites").getJSONObject(invite).optJSONArray("members")?.toString()?.contains(uid) == true })
    }

    @Test
    fun `a song link to a task that is not there tells the user so`() {
        storeSignedInUser(signIn())
        val query = "${app.getString(R.string.query_utm_mark)}=${app.getString(R.string.query_moises)}&${app.getString(R.string.query_song_taskId)}=missing"
        val activity = open("https://${app.getString(R.string.deepLinks_appHost)}/?$query")
        assertTrue(idleUntil {
            activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.common.tasknotfoundalert.TaskNotFoundAlertDialogFragment") != null
        })
    }

    @Test
    fun `links are ignored without a signed-in user or from an unknown host`() {
        signedOut()
        val signedOutLink = open("https://${app.getString(R.string.deepLinks_appHost)}/${app.getString(R.string.pricing_page_mark)}")
        storeSignedInUser(signIn())
        val unknownHost = open("https://example.com/${app.getString(R.string.pricing_page_mark)}")
        idleUntil(seconds = 2) { false }
        assertFalse(signedOutLink.showsPaywall())
        assertFalse(unknownHost.showsPaywall())
    }
}
