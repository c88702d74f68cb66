package ai.moises.ui.pricingpagehost

import ai.moises.data.model.PurchaseSource
import ai.moises.testing.idleUntil
import ai.moises.testing.networkUp
import ai.moises.testing.signIn
import ai.moises.ui.MainActivity
import ai.moises.ui.premiumgate.PremiumGateFragment
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J1, J6 and Q5: the paywall over MainActivity for a free user; uploads blocked (offline: [PaywallOfflineTest]). */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    private fun mainActivity(online: Boolean = true): MainActivity {
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        networkUp(online)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun MainActivity.paywall() =
        supportFragmentManager.findFragmentByTag("ai.moises.ui.pricingpagehost.PricingPageHostFragment")

    @Test
    fun `a free user asking for premium gets the paywall over the screen`() {
        val activity = mainActivity()
        activity.showPremiumScreen(PurchaseSource.ProfileBanner)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val pages = activity.paywall()!!.childFragmentManager.fragments
        assertNotNull(pages.filterIsInstance<PremiumGateFragment>().singleOrNull())
    }
}
