package ai.moises.ui.songsettings

import ai.moises.data.repository.playersettings.PlayerSettingsMarker
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.model.PlayableTaskType
import ai.moises.ui.ComponentFactory
import ai.moises.testing.signIn
import ai.moises.ui.fingerTap
import ai.moises.ui.mixerhost.AnalysedSong
import ai.moises.ui.mixerhost.MixerRig
import ai.moises.ui.mixerhost.MixerTask
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import ai.moises.data.model.TimeRegion
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.ui.trimselector.TrimSelectorFragment
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.player.loopsection.LoopSectionOperatorImpl
import ai.moises.graphql.generated.type.OperationName
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The song settings sheet offers the export only where the song may be exported; its repeat switch loops a trimmed region and the whole song; its Trim item
 * opens the trim selector and its Reset undoes the trim. */
@RunWith(RobolectricTestRunner::class)
class SongSettingsTest {

    @Test
    fun aDemoSongsExportIsBlocked() = runBlocking {
        val demo = PlayableTask("demo-task", null, "demo", emptyList(), null, false, true, emptyList(), false, false, PlayableTaskType.Demo)
        val shouldBlock = ComponentFactory.getShouldBlockExportForUserInteractor(MixerTask.component)(demo)
        assertEquals(true, shouldBlock?.first())
    }

    @Test
    fun playOnRepeatSwitchedInTheMixersSettingsIsKeptForTheOpenSong() {
        val uid = signIn()
        val host = MixerRig.openMixer()
        val settings = MixerTask.component.playerSettingsRepositoryProvider.get() as PlayerSettingsMarker
        val before = settings.getMergedPlayerSettings(uid, "task-1").isReplayEnabled
        // A trimmed song (its settings' Reset is on): the sheet's switch shows the stored repeat, not the reset's state.
        (MixerTask.component.mixerOperatorProvider.get() as MoisesMixerOperator).mixerEngine.setTrim(TimeRegion(2000L, 5000L))
        // Repeat off, the region played to its end pauses there.
        MixerTask.waitFor("the player ready") { host.viewBinding.playerControl.isPlayerReady && MixerRig.mixer.positionFlow.value == 2000L }
        fingerTap(host.viewBinding.playerControl.binding.playPauseContainer)
        MixerTask.waitFor("the region playing") { MixerRig.mixer.playingFlow.value }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        MixerTask.waitFor("paused at the trim end") { !MixerRig.mixer.getNativeMixer().getIsPlaying() && MixerRig.mixer.positionFlow.value >= 5000L }
        // The mixer's settings button, tapped as a finger does, opens the sheet; its play-on-repeat switch is tapped.
        fingerTap(host.viewBinding.badgedImage)
        fun FragmentManager.songSettings(): SongSettingsFragment? =
            fragments.firstNotNullOfOrNull { it as? SongSettingsFragment ?: it.childFragmentManager.songSettings() }
        MixerTask.waitFor("the song settings sheet") { host.childFragmentManager.songSettings()?.viewBinding?.resetButton?.isEnabled == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(host.childFragmentManager.songSettings()!!.viewBinding.playOnRepeatButton.isChecked)
        host.childFragmentManager.songSettings()!!.viewBinding.playOnRepeatButton.performClick()
        MixerTask.waitFor("play on repeat kept for the song") { settings.getMergedPlayerSettings(uid, "task-1").isReplayEnabled == !before }
        assertFalse(before)
        // The mixer's trim-end actions are told to loop: a region played to its end starts again.
        MixerTask.waitFor("the mixer looping") { MixerRig.mixer.enabled }
        // Play pressed past the trim end plays on from the trim start; pressed again, it pauses.
        host.viewBinding.playerControl.binding.playPauseContainer.performClick()
        MixerTask.waitFor("the region again from its start") { !MixerRig.mixer.seeking.get() && MixerRig.mixer.positionFlow.value in 2000L..2500L }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        MixerTask.waitFor("the region playing on") { MixerRig.mixer.positionFlow.value in 3000L..4000L && MixerRig.mixer.playingFlow.value }
        host.viewBinding.playerControl.binding.playPauseContainer.performClick()
        // Untrimmed by the sheet's Reset, the song played past its end (the engine's clock is the looper's) plays on from its start.
        host.childFragmentManager.songSettings()!!.viewBinding.resetButton.performClick()
        MixerTask.waitFor("the whole song in the engine") { MixerRig.mixer.trimRegion == TimeRegion(0L, 30_000L) }
        val engine = MixerRig.mixer.getNativeMixer()
        MixerTask.waitFor("the player ready") { host.viewBinding.playerControl.isPlayerReady }
        host.viewBinding.playerControl.binding.playPauseContainer.performClick()
        MixerTask.waitFor("the song playing") { engine.getIsPlaying() }
        for (second in listOf(10L, 20L)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            MixerTask.waitFor("the song at $second s") { MixerRig.mixer.positionFlow.value >= second * 1000L }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        // The clock stands still until the seek to the start has landed.
        MixerTask.waitFor("the song again from its start") { engine.getIsPlaying() && !MixerRig.mixer.seeking.get() && MixerRig.mixer.positionFlow.value < 1_000L }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        MixerTask.waitFor("the song playing on") { MixerRig.mixer.positionFlow.value >= 1_000L && MixerRig.mixer.playingFlow.value }
    }

    @Test
    fun aTrimChosenFromTheSongSettingsIsUndoneByTheirReset() {
        // A song whose sections were found, none of them looped.
        val task = AnalysedSong.upload(OperationName.BEATSCHORDS_A, OperationName.SEGMENTATION_C)
        val host = MixerRig.openMixer(MixerRig.task(task.id, task.operations, seconds = 24))
        val loop = MixerTask.component.loopSectionOperatorProvider.get() as LoopSectionOperatorImpl
        MixerTask.waitFor("the song's sections") { loop.sectionLoopState.value.loopSections.isNotEmpty() }
        val settings = { MixerRig.shown(host, SongSettingsFragment::class.java) }
        // The settings' Trim item shows the trim selector in their place; a region is trimmed there.
        fingerTap(host.viewBinding.badgedImage)
        MixerTask.waitFor("the song settings") { settings() != null }
        settings()!!.viewBinding.trimButton.performClick()
        MixerTask.waitFor("the trim selector") { MixerRig.shown(host, TrimSelectorFragment::class.java) != null }
        (MixerTask.component.mixerOperatorProvider.get() as MoisesMixerOperator).mixerEngine.setTrim(TimeRegion(2000L, 5000L))
        MixerTask.waitFor("the trim in the engine") { MixerRig.mixer.trimRegion == TimeRegion(2000L, 5000L) }
        // Back to the settings, whose Reset gives the song its whole length again, in the engine and kept.
        MixerRig.shown(host, TrimSelectorFragment::class.java)!!.parentFragmentManager.popBackStack()
        MixerTask.waitFor("the settings again") { settings()?.isResumed == true && settings()!!.viewBinding.resetButton.isEnabled }
        settings()!!.viewBinding.resetButton.performClick()
        MixerTask.waitFor("the whole song in the engine") { MixerRig.mixer.trimRegion == TimeRegion(0L, 24_000L) }
        val repository = MixerTask.component.mixerRepositoryProvider.get() as MixerRepositoryImpl
        MixerTask.waitFor("the whole song kept") { repository.getMixerStateFlow()?.value?.trim == TimeRegion(0L, 24_000L) }
    }
}
