package ai.moises.ui.premiumgate

import ai.moises.R
import ai.moises.testing.PlayStore
import ai.moises.testing.networkUp
import ai.moises.testing.signIn
import ai.moises.testing.storeSignedInUser
import ai.moises.ui.MainActivity
import ai.moises.ui.waitFor
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * The paywall's viewed-pricing-page event, with the store's currency, when a pricing link opens the paywall as the app
 * starts: the paywall shows before the start's log-in (after its feature-flag refresh) configures the store client. In a
 * class (a process) of its own: the store client's configuration is process-wide.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayStore::class])
class PricingPageViewedTest {
    @Before
    fun device() = PlayStore.useStoreService()

    @Test
    fun `a pricing link opened as the app starts reports the viewed paywall with the store's currency`() {
        storeSignedInUser(signIn())
        val app = RuntimeEnvironment.getApplication()
        // The link starts MainActivity (the launcher hands it on); the device reports its network as the activity registers.
        val link = Uri.parse("https://${app.getString(R.string.deepLinks_appHost)}/${app.getString(R.string.pricing_page_mark)}")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, link)).create()
        networkUp()
        main.start().postCreate(null).resume().visible()
        val viewed = { ShadowLog.getLogsForTag("FirebaseAnalytics").filter { "viewed_pricing_page" in it.msg } }
        waitFor("the viewed-pricing-page event") { viewed().isNotEmpty() }
        assertTrue(viewed().single().msg, "store_currency_code=USD" in viewed().single().msg)
    }
}
