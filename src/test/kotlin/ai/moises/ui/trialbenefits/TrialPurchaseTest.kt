package ai.moises.ui.trialbenefits

import ai.moises.R
import ai.moises.domain.interactor.getuserofferinginteractor.GetUserOfferingInteractorImpl
import ai.moises.purchase.Offering
import ai.moises.testing.PlayStore
import ai.moises.testing.backendState
import ai.moises.testing.graph
import ai.moises.testing.networkUp
import ai.moises.testing.signIn
import ai.moises.testing.storeSignedInUser
import ai.moises.ui.MainActivity
import ai.moises.ui.closeActivities
import ai.moises.ui.opened
import ai.moises.ui.settingsUpgradeItem
import ai.moises.ui.waitFor
import ai.moises.utils.PermissionHelper
import android.app.NotificationManager
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * A free trial the store offers, bought on the pricing page a free user opens from the settings' upgrade item,
 * against the device's Play Store stand-in ([PlayStore]) and the backend stand-in's store service. A class of its own:
 * the store client keeps, for its JVM, the offerings it loaded first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayStore::class])
class TrialPurchaseTest {
    @Before
    fun device() = PlayStore.useStoreService()

    @After
    fun close() = closeActivities()

    @Test
    fun `a free user with notifications off who buys the store's free trial is asked to turn them on, sent to the system settings and has push on once back`() {
        val uid = signIn()
        PlayStore.offerTrial("premium_yearly")
        storeSignedInUser(uid)
        val app = Robolectric.buildActivity(MainActivity::class.java).also { opened += it }.setup()
        val activity = app.get().also { networkUp() }
        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // The pricing page reads the app's plans once, as it opens: the user opens it once they are loaded.
        val offerings = (graph.getUserOfferingInteractor.get() as GetUserOfferingInteractorImpl).offeringFlow
        waitFor("the store's plans") { offerings.value != listOf(Offering.EMPTY) }
        activity.settingsUpgradeItem().performClick()
        // The pricing page is the trial's: its yearly plan, the one it buys, is the free trial.
        val trial = {
            activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.pricingpagehost.PricingPageHostFragment")
                ?.childFragmentManager?.fragments?.filterIsInstance<TrialBenefitsContainerFragment>()?.singleOrNull()
        }
        waitFor("the trial's page") { trial()?.isResumed == true }
        waitFor("the trial's plan") { trial()!!.viewModel.purchaseSession?.isFreeTrial == true }
        // The yearly row, the plan the purchase takes, is the one marked.
        waitFor("the yearly row marked") { trial()!!.requireView().findViewById<View>(R.id.skewAxis)!!.isSelected }
        assertEquals(false, trial()!!.requireView().findViewById<View>(R.id.unskewMatrix)!!.isSelected)
        // The store's purchase sheet: the user takes the trial.
        PlayStore.buy("premium_yearly")
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime() - 500
        trial()!!.requireView().findViewById<View>(R.id.scale)!!.performClick()
        val dialog = { activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.turnonnotificationsdialog.TurnOnNotificationsDialog")?.view }
        waitFor("the turn-on-notifications dialog") { dialog()?.isShown == true }
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime() - 500
        dialog()!!.findViewById<View>(R.id.dialog_turn_on_notifications_yes_button_id)!!.performClick()
        val request = { activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.requestnotifications.RequestNotificationsFragment") }
        waitFor("the request to allow notifications") { request()?.isResumed == true }
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime() - 500
        request()!!.requireView().findViewById<View>(2131362376)!!.performClick()
        val systemSettings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, systemSettings.action)
        assertEquals(activity.packageName, systemSettings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        waitFor("the request screen closed") { request()?.isAdded != true }
        // Notifications allowed in the system settings, which covered the app; back from them, the app is in the foreground
        // again (the process's lifecycle tells it 700 ms after its last activity stopped) and turns activity push on.
        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        app.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        app.restart().resume()
        waitFor("the activity push turned on at the backend") {
            backendState().getJSONObject("users").getJSONObject(uid).optJSONObject("preferences")?.optJSONObject("communication")
                ?.optJSONObject("activity")?.opt("push") == true
        }
    }
}
