package ai.moises.ui.mixer

import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import ai.moises.testing.PlayStore
import ai.moises.testing.networkUp
import ai.moises.testing.publish
import ai.moises.testing.signIn
import ai.moises.testing.storeSignedInUser
import ai.moises.ui.common.paywalldialog.PaywallDialog
import ai.moises.ui.mixerhost.MixerHostFragment
import ai.moises.ui.mixerhost.MixerRig.component
import ai.moises.ui.mixerhost.MixerRig.idle
import ai.moises.ui.mixerhost.MixerRig.openMixer
import ai.moises.ui.mixerhost.MixerRig.task
import ai.moises.ui.mixerhost.MixerRig.waitFor
import ai.moises.ui.premiumRestoredOnHome
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A song longer than the free plan's five minutes offers the upgrade when it opens in the mixer, to a free user only. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayStore::class])
class TimeLimitationPaywallTest {
    @Before
    fun device() = PlayStore.useStoreService()

    private fun paywall(host: MixerHostFragment) = host.currentMixerFragment()?.childFragmentManager
        ?.findFragmentByTag("ai.moises.ui.common.paywalldialog.PaywallDialog") as PaywallDialog?

    /** A signed-in user for whom the time paywall is on. */
    private fun user(): String {
        val uid = signIn()
        networkUp()
        storeSignedInUser(uid)
        // The user's flag on the backend (where the refresh just made them known), and in the app's store already,
        // for the check that runs as the song opens.
        publish("flags", JSONObject().put("flags", JSONObject().put(AppFeatureConfig.TimeLimitPaywall.key.value, true)), uid)
        runBlocking { (component.featureConfigRepositoryProvider.get() as FeatureConfigRepositoryImpl).setFeatureConfig(AppFeatureConfig.TimeLimitPaywall.key, true) }
        return uid
    }

    /** The song's mixer page opens with no time paywall, and the page's own check offers none. */
    private fun assertNoTimePaywall(host: MixerHostFragment) {
        waitFor("the mixer's page") { host.currentMixerFragment() != null }
        val viewModel = host.currentMixerFragment()!!.viewModel
        // The same check the page ran when it opened.
        assertNull(runBlocking { viewModel.timePaywallMetadataInteractor(viewModel.playableTask!!) })
        idle()
        assertNull(paywall(host))
    }

    @Test
    fun `a premium user's six-minute song opens no time paywall`() {
        val home = premiumRestoredOnHome(user())
        assertNoTimePaywall(openMixer(task(seconds = 6 * 60), activity = home))
    }

    @Test
    fun `the time paywall opens once for a song`() {
        user()
        val first = openMixer(task(seconds = 6 * 60))
        waitFor("the time paywall") { paywall(first) != null }
        paywall(first)!!.dismissNow()
        waitFor("the paywall recorded as shown") { first.currentMixerFragment()!!.viewModel.timePaywallDisplayed.value == null }
        assertNoTimePaywall(openMixer(task(seconds = 6 * 60)))
    }
}
