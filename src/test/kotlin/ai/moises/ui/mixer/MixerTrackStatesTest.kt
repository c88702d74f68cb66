package ai.moises.ui.mixer

import ai.moises.data.repository.chordnotationrepository.ChordNotationFlow
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.ui.MainActivity
import ai.moises.ui.mixerhost.MixerRig
import ai.moises.ui.mixerhost.MixerTask
import app.paywall.model.TrackState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The mixer's stem rows: the open song's stored mixer state gives the track states its controls are built from. */
@RunWith(RobolectricTestRunner::class)
class MixerTrackStatesTest {

    @Test
    fun theOpenSongsStemsGiveTheirTrackStates() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val task = MixerRig.task("states-task")
        runBlocking { (MixerTask.component.mixerOperatorProvider.get() as MoisesMixerOperator).mixerEngine.setCurrentPlayableTaskInteractor(task) }
        // The track-controls interactor's source: the stored mixer state, mapped to its track states.
        val repository = MixerTask.component.mixerRepositoryProvider.get() as MixerRepositoryImpl
        MixerTask.waitFor { repository.mixerStateFlow?.value != null }
        @Suppress("UNCHECKED_CAST")
        val states = runBlocking { (ChordNotationFlow(repository.mixerStateFlow!!, 2) as Flow<List<TrackState>?>).first() }
        assertEquals(listOf("accompaniment", "vocals"), states!!.map { it.trackId }.sorted())
    }
}
