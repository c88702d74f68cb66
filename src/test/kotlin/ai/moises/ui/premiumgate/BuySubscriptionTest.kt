package ai.moises.ui.premiumgate

import ai.moises.data.PausedSession
import ai.moises.data.model.PurchaseState
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import ai.moises.graphql.generated.JoinPlaylistMutation
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.interactor.getuserofferinginteractor.UserOfferingMarker
import ai.moises.testing.PlayStore
import ai.moises.testing.backendState
import ai.moises.testing.graph
import ai.moises.testing.networkUp
import ai.moises.testing.signIn
import ai.moises.testing.storeSignedInUser
import ai.moises.ui.MainActivity
import ai.moises.R
import ai.moises.ui.profile.ProfileFragment
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertNull
import ai.moises.ui.closeActivities
import ai.moises.ui.fingerTap
import ai.moises.ui.launch
import ai.moises.ui.settingsUpgradeItem
import ai.moises.ui.playlist.PlaylistsApp
import ai.moises.ui.waitFor
import ai.moises.utils.PermissionHelper
import android.os.SystemClock
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Buying the premium plan on the paywall a free user opens from the settings' upgrade item, against the device's Play
 * Store stand-in ([PlayStore]: its purchase sheet sells only what the test lets the user buy) and the backend
 * stand-in's store service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayStore::class])
class BuySubscriptionTest {
    @Before
    fun device() = PlayStore.useStoreService().also { PlayStore.newProcess() }

    @After
    fun close() = closeActivities()

    /** The plan the app reads: the signed-in user's, as the app keeps it. */
    private fun premium() = runBlocking { (graph.userRepositoryProvider.get() as UserMarker).getCurrentUser() }?.subscriptionActive

    private fun premiumOnBackend(uid: String) = backendState().getJSONObject("users").getJSONObject(uid).getBoolean("premium")

    private fun MainActivity.paywall() =
        supportFragmentManager.findFragmentByTag("ai.moises.ui.pricingpagehost.PricingPageHostFragment")
            ?.childFragmentManager?.fragments?.filterIsInstance<PremiumGateFragment>()?.singleOrNull()

    /** Waits for the purchase to close the paywall; a timeout tells the purchase's state. */
    private fun MainActivity.waitForClose(paywall: PremiumGateFragment) = try {
        waitFor("the paywall to close") { paywall() == null }
    } catch (e: AssertionError) {
        throw AssertionError("${e.message} (the purchase: ${paywall.viewModel.purchaseState.value})", e)
    }

    /** The offer banner's title on the profile tab, while it is shown. */
    private fun MainActivity.profileOffer() = findTabNavigationFragment()?.navHostFragment?.childFragmentManager?.fragments
        ?.filterIsInstance<ProfileFragment>()?.firstOrNull { it.view != null }?.viewBinding?.bannerContainer?.findViewById<TextView>(R.id.title_051c)?.takeIf { it.isShown }

    /** A free user starts the app (and does [first]), opens the settings from the profile tab and taps its upgrade item: the paywall, its plans loaded. */
    private fun paywallFromSettings(uid: String, first: (MainActivity) -> Unit = {}): Pair<MainActivity, PremiumGateFragment> {
        storeSignedInUser(uid)
        val activity = launch(MainActivity::class.java).also { networkUp() }
        first(activity)
        activity.settingsUpgradeItem().performClick()
        waitFor("the paywall's plans") { activity.paywall()?.let { it.isResumed && it.viewModel.offering != null && it.viewBinding.buySubscriptionButton.isEnabled } == true }
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime() - 500 // no click within the buttons' shared debounce
        return activity to activity.paywall()!!
    }

    @Test
    fun `a free user who picks the yearly plan on the paywall and buys it becomes premium and the paywall closes`() {
        val uid = signIn()
        // The free user opens the profile tab first: it offers the free trial.
        val (activity, paywall) = paywallFromSettings(uid) { main ->
            waitFor("the tab bar") { main.findViewById<View>(R.id.tab_profile) != null }
            // The app has the store's plans by now (the offer is made from them).
            waitFor("the store's plans") { (graph.getUserOfferingInteractor.get() as UserOfferingMarker).offeringFlow.value.any { it.subscriptionOfferings.isNotEmpty() } }
            fingerTap(main.findViewById(R.id.tab_profile)!!)
            waitFor("the profile's offer") { main.profileOffer() != null }
            assertEquals(main.getString(R.string.OnboardingRebrand_PaywallPageComponent_FreeTrialBadgeLabel), main.profileOffer()!!.text.toString())
        }
        // The yearly plan, chosen at first, shows its price per year and a label.
        val yearly = paywall.viewBinding.yearlyOption
        val price = paywall.viewModel.yearlyPurchaseOffering()!!.priceText
        assertEquals(activity.getString(R.string.price_per_year, price), yearly.findViewById<TextView>(R.id.billing_period_00a9)!!.text.toString())
        assertEquals(activity.getString(R.string.premium_gate_view_model_update_uistate_065c), yearly.findViewById<TextView>(R.id.billing_description_00a6)!!.text.toString())
        assertEquals("Subscribe yearly", paywall.viewBinding.buySubscriptionButton.text.toString())
        paywall.viewBinding.yearlyOption.performClick()
        // The store's purchase sheet: the user buys the yearly plan.
        PlayStore.buy("premium_yearly")
        paywall.viewBinding.buySubscriptionButton.performClick()
        activity.waitForClose(paywall)
        assertEquals(true, premiumOnBackend(uid))
        assertEquals(true, premium())
        // Back on the profile tab, without a restart: the premium user is offered no plan.
        waitFor("the profile's offer gone") { activity.profileOffer() == null }
        // The app started again: the premium user's profile tab offers no plan.
        closeActivities()
        val again = launch(MainActivity::class.java).also { networkUp() }
        waitFor("the tab bar") { again.findViewById<View>(R.id.tab_profile) != null }
        again.findViewById<View>(R.id.tab_profile)!!.performClick()
        var profile: ProfileFragment? = null
        waitFor("the profile's offer looked up") {
            profile = again.findTabNavigationFragment()?.navHostFragment?.childFragmentManager?.fragments?.filterIsInstance<ProfileFragment>()?.firstOrNull()
            profile?.viewModel?.bannerState?.isInitialized == true
        }
        assertNull(profile!!.viewModel.bannerState.value)
    }

    @Test
    fun `a purchase the user cancels in the store leaves them free and the paywall open, to buy again`() {
        val uid = signIn()
        val (activity, paywall) = paywallFromSettings(uid)
        paywall.viewBinding.buySubscriptionButton.performClick()
        waitFor("the store's answer") { paywall.viewModel.purchaseState.value is PurchaseState.PurchaseError }
        assertNotNull(activity.paywall())
        assertEquals(false, premiumOnBackend(uid))
        assertEquals(false, premium())
        // The user taps buy again, and this time buys the plan in the store's sheet.
        val loading = { paywall.childFragmentManager.findFragmentByTag("ai.moises.ui.loading.LoadingDialogFragment") }
        waitFor("the buy button to take taps again") { paywall.viewBinding.buySubscriptionButton.isEnabled && loading() == null }
        PlayStore.buy("premium_yearly")
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime() - 500
        paywall.viewBinding.buySubscriptionButton.performClick()
        activity.waitForClose(paywall)
        assertEquals(true, premiumOnBackend(uid))
    }

    @Test
    fun `the lists reloaded after a purchase keep the user's songs and the playlist they joined as a guest`() {
        val (id, invite) = PlaylistsApp.sharedPlaylist(PlaylistsApp.otherPerson(), "Their jam")
        val uid = signIn()
        runBlocking { PlaylistsApp.apollo.mutation(JoinPlaylistMutation(invite)).execute() }
        val song = PlaylistsApp.track()
        val (activity, paywall) = paywallFromSettings(uid)
        val library = (graph.taskRepositoryProvider.get() as TaskRepositoryImpl).tasksPager(null)
        waitFor("the song in the library") { library.items.value.any { it.id == song } }
        PlayStore.buy("premium_yearly")
        paywall.viewBinding.buySubscriptionButton.performClick()
        activity.waitForClose(paywall)
        // The Playlists tab was never opened: the purchase's reload is the first to publish its result.
        val playlists = graph.playlistRepositoryProvider.get() as PlaylistRepositoryContract
        waitFor("the playlists reloaded") { playlists.playlistsResultFlow.value == PausedSession }
        assertEquals(listOf(id), playlists.playlistsFlow.value.map { it.id })
        waitFor("the library reloaded") { library.items.value.any { it.id == song } }
    }
}
