package ai.moises.ui.metronomespeedcontrols

import ai.moises.ui.mixerhost.MixerRig.idle
import ai.moises.ui.mixerhost.MixerRig.mixer
import ai.moises.ui.mixerhost.MixerRig.openMixer
import ai.moises.ui.mixerhost.MixerRig.waitFor
import kotlin.math.abs
import kotlin.math.roundToInt
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The speed wheel of the mixer's metronome and speed sheet (E7). */
@RunWith(RobolectricTestRunner::class)
class MetronomeSpeedControlsTest {

    @Test
    fun `a faster speed reaches the engine`() {
        val host = openMixer()
        host.openMetronome()
        idle()
        val sheet = host.childFragmentManager
            .findFragmentByTag("ai.moises.ui.metronomecontrol.MetronomeSpeedControlsFragment") as MetronomeSpeedControlsFragment
        val range = sheet.viewModel.speedRange
        waitFor { range.speeds.isNotEmpty() }
        // The wheel's positions start with one edge item before the speeds.
        sheet.viewBinding.wheelSelector.wheelSelectorListener!!
            .onPositionSelected(range.speeds.indexOf((range.base * 1.1).roundToInt()) + 1)
        waitFor { abs(mixer.getNativeMixer().getSpeed() - 1.1) < 1e-3 }
    }
}
