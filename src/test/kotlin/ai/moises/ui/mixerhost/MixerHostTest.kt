package ai.moises.ui.mixerhost

import ai.moises.ui.mixerhost.MixerRig.mixer
import ai.moises.ui.mixerhost.MixerRig.openMixer
import ai.moises.ui.mixerhost.MixerRig.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The mixer screen: a finished task opened from the library (E1), and its transport (E2). */
@RunWith(RobolectricTestRunner::class)
class MixerHostTest {

    @Test
    fun `a finished task opens in the mixer with its stems in the engine`() {
        openMixer()
        assertEquals(listOf("vocals", "accompaniment"), mixer.tracks.map { it.name })
    }

    @Test
    fun `the player control plays, goes 10 s forward and back, and pauses`() {
        val controls = openMixer().viewBinding.playerControl
        val engine = mixer.getNativeMixer()
        waitFor { controls.isPlayerReady }
        controls.binding.playPauseContainer.performClick()
        waitFor { engine.getIsPlaying() }
        controls.binding.forwardButton.performClick()
        waitFor { engine.getCurrentPosition() >= 10_000L }
        controls.binding.backwardButton.performClick()
        waitFor { engine.getCurrentPosition() < 10_000L }
        controls.binding.playPauseContainer.performClick()
        waitFor { !engine.getIsPlaying() }
    }
}
