/*
 * A newly signed-in user uploads a song with its separation and a BEATSCHORDS_A analysis, and the
 * new paywall flag is set for that user before the song opens in the mixer. The test then polls
 * the mixer page's view model until every track state it holds is a TrackControlState marked for
 * the new paywall. Last, it checks that those states are exactly the two stems of the separation.
 */
package ai.moises.ui.mixer

import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.chordnotationrepository.ChordNotationFlow
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.graphql.generated.type.OperationName
import ai.moises.testing.publish
import ai.moises.ui.mixerhost.AnalysedSong
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.ui.MainActivity
import ai.moises.ui.mixerhost.MixerRig
import ai.moises.ui.mixerhost.MixerTask
import app.paywall.model.TrackState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The mixer's stem rows: the open song's stored mixer state gives the track states its controls are built from. */
@RunWith(RobolectricTestRunner::class)
class MixerTrackStatesTest {

    @Test
    fun withTheNewPaywallOnAFreeUsersStemRowsTakeItsLockStyle() {
        // The upload waits until the backend has ended every operation, so the fetched task
        // already holds its stems.
        val task = AnalysedSong.upload(OperationName.BEATSCHORDS_A)
        val users = MixerTask.component.userRepositoryProvider.get() as UserRepositoryImpl
        val newPaywall = AppFeatureConfig.NewPaywallsOnMobile
        // The flag is published on the backend for the user that the upload signed in; the !!
        // requires that a user is signed in.
        publish("flags", JSONObject().put("flags", JSONObject().put(newPaywall.key.value, true)), runBlocking { users.getCurrentUserId()!! })
        // The flag also goes into the app's store before the mixer opens, so the track states can
        // be built with it already on.
        runBlocking { (MixerTask.component.featureConfigRepositoryProvider.get() as FeatureConfigRepositoryImpl).setFeatureConfig(newPaywall.key, true) }
        val host = MixerRig.openMixer(MixerRig.task(task.id, task.operations))
        MixerTask.waitFor("the mixer's page") { host.currentMixerFragment() != null }
        // The rows' states, as the page's track controls adapter binds them (the lock icon's style follows the flag).
        fun rows() = host.currentMixerFragment()!!.viewModel.trackStates.value.orEmpty().map { it as TrackControlState }
        // The check needs a non-empty list, because all on an empty list is true; rows() is read
        // again on each poll.
        MixerTask.waitFor("the stem rows in the new paywall's style") { rows().isNotEmpty() && rows().all { it.isNewPaywallOnMobile } }
        // The ids are sorted, so the order in which the page lists its rows does not matter.
        assertEquals(listOf("accompaniment", "vocals"), rows().map { it.trackState.trackId }.sorted())
    }
}
