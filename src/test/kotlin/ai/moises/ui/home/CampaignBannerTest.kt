/*
 * Signs a free user in, turns OfferModeOnMobile on and publishes a campaign for monthly plans with
 * one English floating banner. It gives the store's premium_monthly an intro price and records
 * that the campaign's dialog was last shown a day ago. It then launches MainActivity, waits for
 * home's banner and checks its title. Finally it taps the banner's action and waits for the
 * pricing page, by which point the banner reference is clear.
 */
package ai.moises.ui.home

import ai.moises.testing.PlayStore
import ai.moises.testing.networkUp
import ai.moises.testing.publish
import ai.moises.testing.signIn
import ai.moises.testing.storeSignedInUser
import ai.moises.ui.MainActivity
import ai.moises.ui.closeActivities
import ai.moises.ui.launch
import ai.moises.ui.waitFor
import android.content.Context
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The campaign the backend runs, on the store's intro-priced plan, as the home screen's banner. In a class (a
 * process) of its own: the store client's offerings are process-wide.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayStore::class])
class CampaignBannerTest {
    /**
     * Runs before each test, ahead of the store use through the PlayStore shadow.
     */
    @Before
    fun device() = PlayStore.useStoreService()

    @After
    fun close() = closeActivities()

    private fun MainActivity.home(): HomeFragment? =
        findTabNavigationFragment()?.navHostFragment?.childFragmentManager?.fragments?.filterIsInstance<HomeFragment>()?.firstOrNull()

    @Test
    fun `a free user's campaign on the store's intro price shows its banner on home, and the banner's tap opens the paywall`() {
        val uid = signIn()
        storeSignedInUser(uid)
        publish("flags", JSONObject().put("flags", JSONObject().put("OfferModeOnMobile", true)), uid)
        val banner = JSONObject().put("lang", "en").put("title", "Black Friday").put("description", "Premium for less").put("cta", "See offers")
        // The monthly plan carries the promo id monthly:intro and the yearly only the default plan
        // id; eligiblePlans names monthly alone.
        val premium = JSONObject().put("monthly", JSONObject().put("planId", "default").put("promoId", "monthly:intro"))
            .put("yearly", JSONObject().put("planId", "default"))
        val metadata = JSONObject().put("android", JSONObject().put("premium", premium)).put("floatingBanner", JSONArray().put(banner))
            .put("mainBanner", JSONArray()).put("paywallsText", JSONArray()).put("profileBanner", JSONArray())
        val id = publish("campaign", JSONObject().put("name", "Black Friday").put("metadata", metadata)
            .put("eligiblePlans", JSONArray().put("monthly")), uid).getString("id")
        PlayStore.offerIntroPrice("premium_monthly")
        // Stored again after the campaign and the intro price are set up.
        storeSignedInUser(uid)
        // The device showed this campaign's dialog yesterday: today the banner's turn.
        RuntimeEnvironment.getApplication().getSharedPreferences("campaign_preferences", Context.MODE_PRIVATE).edit()
            .putString("active_campaign", JSONObject().put("id", id).put("lastShownDate", System.currentTimeMillis() - 24 * 3600_000L).toString())
            .commit()

        val activity = launch(MainActivity::class.java).also { networkUp() }
        // notificationReference holds the shown banner; the wait ends once it refers to one.
        waitFor("the campaign banner on home") { activity.home()?.notificationReference?.get() != null }
        val home = activity.home()!!
        assertEquals("Black Friday", home.bannerBinding!!.binding.title.text.toString())
        home.bannerBinding!!.binding.action.performClick()
        val paywall = { activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.pricingpagehost.PricingPageHostFragment") }
        waitFor("the paywall") { paywall() != null }
        // After the tap the banner reference is cleared.
        assertNull(home.notificationReference?.get())
    }
}
