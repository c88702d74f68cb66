/*
 * Runs purchase-restore scenarios under Robolectric, with PlayStore as the shadow that answers the
 * app's store queries. Each outcome is checked on two sides: the premium flag in the backend
 * state's user record, and the user the app's repository keeps. A test signs in and stores the
 * signed-in user before anything else. The paywall tests then launch MainActivity with the network
 * up and open the paywall through openPaywall, which waits until the PremiumGateFragment nested in
 * the pricing page host is resumed. Whether PlayStore.buy() runs before the restore tap decides
 * which outcome the test expects.
 */
package ai.moises.ui.restorepurchase

import ai.moises.R
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.testing.PlayStore
import ai.moises.testing.backendState
import ai.moises.testing.graph
import ai.moises.testing.networkUp
import ai.moises.testing.signIn
import ai.moises.testing.storeSignedInUser
import ai.moises.ui.MainActivity
import ai.moises.ui.closeActivities
import ai.moises.ui.common.premiumbenefitslist.FooterViewHolder
import ai.moises.ui.launch
import ai.moises.ui.premiumRestoredOnHome
import ai.moises.ui.premiumgate.PremiumGateActionSheetFragment
import ai.moises.ui.premiumgate.PremiumGateFragment
import ai.moises.ui.settingsUpgradeItem
import ai.moises.ui.waitFor
import ai.moises.utils.PermissionHelper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Restoring purchases, from the home screen's restore dialog and from the paywall's restore button, against the
 * device's Play Store stand-in ([PlayStore]: nothing bought unless the test buys) and the backend stand-in's store
 * service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayStore::class])
class RestorePurchaseTest {
    /**
     * Runs before each test: the store service is chosen first and newProcess is called after it,
     * so every test starts from what these two calls set.
     */
    @Before
    fun device() = PlayStore.useStoreService().also { PlayStore.newProcess() }

    @After
    fun close() = closeActivities()

    /**
     * The network is brought up only after launch returns the activity, so whatever the activity
     * does while starting runs before networkUp.
     */
    private fun started(): MainActivity = launch(MainActivity::class.java).also { networkUp() }

    /** The plan the app reads: the signed-in user's, as the app keeps it. */
    private fun premium() = runBlocking { (graph.userRepositoryProvider.get() as UserMarker).getCurrentUser() }?.subscriptionActive

    /**
     * Reads the flag straight from the backend state's users object; getJSONObject and getBoolean
     * throw if the uid or the key is missing, so the test fails rather than reading false.
     */
    private fun premiumOnBackend(uid: String) = backendState().getJSONObject("users").getJSONObject(uid).getBoolean("premium")


    /**
     * Null until the pricing page host exists and holds exactly one PremiumGateFragment;
     * singleOrNull also gives null for two, and the waits below read null as closed.
     */
    private fun MainActivity.paywall() =
        supportFragmentManager.findFragmentByTag("ai.moises.ui.pricingpagehost.PricingPageHostFragment")
            ?.childFragmentManager?.fragments?.filterIsInstance<PremiumGateFragment>()?.singleOrNull()

    @Test
    fun `a free user whose purchase the store holds is offered the restore on home, which makes them premium and closes`() {
        val uid = signIn()
        storeSignedInUser(uid)
        premiumRestoredOnHome(uid)
        // The backend side is checked here, only after premiumRestoredOnHome has returned.
        assertEquals(true, premiumOnBackend(uid))
    }

    /**
     * Collects texts depth first in child order; views that are neither TextView nor ViewGroup add
     * nothing, so a view with no text below it gives an empty list.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The paywall as a free user opens it from the settings' upgrade item. */
    private fun MainActivity.openPaywall(): PremiumGateFragment {
        settingsUpgradeItem().performClick()
        // waitFor polls until the nested fragment is resumed, so the paywall()!! below cannot meet
        // null.
        waitFor("the paywall") { paywall()?.isResumed == true }
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime() - 500 // no click within the buttons' shared debounce
        return paywall()!!
    }

    @Test
    fun `with nothing bought, the paywall's restore tells the user there is nothing to restore and they stay free, and its more row opens the benefits sheet`() {
        val uid = signIn()
        storeSignedInUser(uid)
        val activity = started()
        val paywall = activity.openPaywall()
        val disclaimer = paywall.viewBinding.disclaimerText.text as Spanned // its link is the part the string marks with asterisks
        // single() throws on zero or several clickable spans, so the disclaimer must hold exactly
        // one link, and its covered substring must read as shown.
        assertEquals("Terms and conditions", disclaimer.getSpans(0, disclaimer.length, ClickableSpan::class.java).single().let { disclaimer.substring(disclaimer.getSpanStart(it), disclaimer.getSpanEnd(it)) })
        paywall.viewBinding.restorePurchaseButton.performClick()
        // Looked up afresh on each call, because the toast is a child of whichever paywall is
        // current and may not exist yet.
        val toast = { activity.paywall()?.childFragmentManager?.findFragmentByTag("ai.moises.scalaui.component.toast.ScalaUIToast")?.view }
        // Passes only once the toast's texts include the generic error string, the message a
        // restore with nothing bought shows.
        waitFor("the message") { toast()?.let { texts(it) }?.contains(activity.getString(R.string.scala_generic_error)) == true }
        assertEquals(false, premiumOnBackend(uid))
        assertEquals(false, premium())
        val benefits = paywall.viewBinding.benefitsList.binding.second as RecyclerView // the first benefits, then the row that shows them all
        // The last adapter position is the footer: with 5 items, position 4 is looked up, and the
        // safe cast gives null while that holder is not yet a bound FooterViewHolder.
        val more = { benefits.adapter?.let { benefits.findViewHolderForAdapterPosition(it.itemCount - 1) as? FooterViewHolder }?.itemView }
        // The row must be laid out with a height before its text is read and it is clicked.
        waitFor("the more row") { more()?.let { it.isLaidOut && it.height > 0 } == true }
        assertEquals(listOf(activity.getString(R.string.premium_gate_see_all_benefits)), texts(more()!!))
        more()!!.performClick()
        waitFor("the benefits sheet") { paywall.childFragmentManager.findFragmentByTag(PremiumGateActionSheetFragment::class.java.name)?.isResumed == true }
    }

    @Test
    fun `a purchase on the device's account, restored from the paywall, makes the user premium and closes the paywall`() {
        val uid = signIn()
        storeSignedInUser(uid)
        val activity = started()
        val paywall = activity.openPaywall()
        // The purchase is made after the paywall opens and before the restore tap; this is the one
        // difference from the nothing-bought test.
        PlayStore.buy()
        paywall.viewBinding.restorePurchaseButton.performClick()
        // paywall() reads null once the host is gone or no longer holds the PremiumGateFragment.
        waitFor("the paywall to close") { activity.paywall() == null }
        assertEquals(true, premiumOnBackend(uid))
        assertEquals(true, premium())
    }
}
