package ai.moises.ui.mixerhost

import ai.moises.ui.countin.CountInFragment
import ai.moises.ui.mixerhost.MixerRig.idle
import ai.moises.ui.mixerhost.MixerRig.mixer
import ai.moises.ui.mixerhost.MixerRig.openMixer
import ai.moises.ui.mixerhost.MixerRig.waitFor
import ai.moises.data.remoteconfig.FirebaseRemoteConfigClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The mixer screen: a finished task opened from the library (E1), its transport (E2), the count-in (E8), its tutorial (A5). */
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

    @Test
    fun `a long press on play opens the count-in`() {
        val host = openMixer()
        host.viewBinding.playerControl.binding.playPauseContainer.performLongClick()
        idle()
        assertTrue(host.childFragmentManager.findFragmentByTag("ai.moises.ui.countindialog.CountInDialogFragment") is CountInFragment)
    }

    @Test
    fun `the mixer tutorial opens on the first open where the remote flag turns it on`() {
        // The app sets its in-app defaults first; the remote value then turns the tutorial on.
        FirebaseRemoteConfigClient.isNewMixerTutorial
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("new_mixer_tutorial" to true))
        try {
            val host = openMixer()
            waitFor { host.parentFragmentManager.findFragmentByTag("TAG_ONBOARDING_TUTORIAL") != null }
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        }
    }
}
