package ai.moises.ui.chordsgrid

import ai.moises.StartApp
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.data.service.local.songsettings.StateServiceHolder
import ai.moises.domain.model.FeatureStatus
import ai.moises.extension.normalizeNotation
import ai.moises.graphql.generated.type.OperationName
import ai.moises.testing.publish
import ai.moises.ui.clickFooterButton
import ai.moises.ui.clickTag
import ai.moises.ui.common.textcarousel.TextCarousel
import ai.moises.ui.common.textcarousel.TextCarouselAdapter
import ai.moises.ui.common.textcarousel.TextItem
import ai.moises.ui.mixer.MixerFragment
import ai.moises.ui.mixerhost.AnalysedSong
import ai.moises.ui.mixerhost.MixerRig
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The chords found in a song reach the chords that the mixer's chord row and the chord grid show; the grid button turns the grid on and off. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the lit button's pixels are read; one sandbox for the class, which loads the mixer's native library once
class ChordsTest {
    // A chord a bar: the song's 12 bars.
    private val songChords = List(3) { listOf("C", "Am", "F", "G") }.flatten()

    /** The analysed song's page in the mixer, opened as the library opens it; [until] is waited on (at most 20 s). */
    private fun mixerPage(task: ai.moises.data.model.Task, until: (MixerFragment) -> Boolean): MixerFragment {
        val host = MixerRig.openMixer(MixerRig.task(task.id, task.operations))
        repeat(200) {
            host.currentMixerFragment()?.takeIf(until)?.let { return it }
            Thread.sleep(100)
            MixerRig.idle()
        }
        throw AssertionError("the mixer page never got there: grid " + host.currentMixerFragment()?.viewModel?.gridState?.value + ", overlays " + host.currentMixerFragment()?.childFragmentManager?.fragments)
    }

    private fun View.carousel(): TextCarousel? =
        this as? TextCarousel ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).carousel() } }

    @Test
    fun theMixersChordsRowShowsTheChordsFoundInTheSong() {
        val task = AnalysedSong.upload(OperationName.BEATSCHORDS_A)
        val page = mixerPage(task) { it.viewModel.trackControlsState.value != null }
        // In the chord font's notation (a minor chord's m as M).
        assertEquals(songChords.map(::normalizeNotation), page.viewModel.trackControlsState.value!!.map { it.chord })
        // The chords view's carousel shows them.
        val shown = (page.viewBinding.chords.carousel()!!.recyclerView.adapter as TextCarouselAdapter).currentList
        assertEquals(songChords.map(::normalizeNotation), shown.filterIsInstance<TextItem>().map { it.text })
        // With the app's default flags, the mixer footer's chords button (lit while chords show) switches them off.
        val host = page.mixerHostFragment!!
        MixerRig.waitFor("the chords button lit") { host.mixerHostViewModel.footerState.value.chordsButton.activated }
        val lit = StartApp.screenshot(host.requireActivity())
        val chords = clickFooterButton(host.viewBinding.featureButtonsContainer, 1)
        // The lit button's icon (its centre) stands apart from its background (its left edge).
        assertNotEquals(lit.getPixel(chords.center.x.toInt(), chords.center.y.toInt()), lit.getPixel(chords.left.toInt() + 2, chords.center.y.toInt()))
        MixerRig.waitFor("the chords off") { page.viewModel.isChordsEnabled.value == false && !host.mixerHostViewModel.footerState.value.chordsButton.activated }
    }

    /** The new chords menu on for the signed-in user (the grid needs it). */
    private fun newChordsMenuOn() = runBlocking {
        // On the backend too: the app's refreshes read the user's flags there.
        val uid = (MixerRig.component.userRepositoryProvider.get() as UserRepositoryImpl).getCurrentUserId()!!
        publish("flags", JSONObject().put("flags", JSONObject().put(AppFeatureConfig.NewChordsMenu.key.value, true)), uid)
        (MixerRig.component.featureConfigRepositoryProvider.get() as FeatureConfigRepositoryImpl)
            .setFeatureConfig(AppFeatureConfig.NewChordsMenu.key, true)
    }

    private fun MixerFragment.grid() = childFragmentManager.findFragmentByTag(ChordsGridFragment::class.java.name) as ChordsGridFragment?

    private val songSettings get() = MixerRig.component.songSettingsProvider.get() as StateServiceHolder

    @Test
    fun theChordGridOpensOverTheMixerWithTheSongsChords() {
        val task = AnalysedSong.upload(OperationName.BEATSCHORDS_A)
        newChordsMenuOn()
        // The grid turned on for the song, as a chord-grid link or the grid button does.
        runBlocking { songSettings.setGridState(task.id, true) }
        val page = mixerPage(task) { it.grid()?.viewModel?.uiState?.value?.gridItems != null }
        val beats = page.grid()!!.viewModel.uiState.value.gridItems!!.flatMap { it.compass.beats }.filterIsInstance<ChordBeat>()
        assertEquals(songChords.map(::normalizeNotation), beats.filter { it.beatNumber == 1 }.map { it.chord })
    }

    @Test
    fun theGridButtonTurnsTheChordGridOnAndOff() {
        val task = AnalysedSong.upload(OperationName.BEATSCHORDS_A)
        newChordsMenuOn()
        val host = MixerRig.openMixer(MixerRig.task(task.id, task.operations))
        val viewModel = host.mixerHostViewModel
        fun gridButton() = viewModel.footerState.value.gridButton
        // The button is live once the song's grid is known to be off.
        MixerRig.waitFor { viewModel.gridStatus.value == FeatureStatus.Inactive && !gridButton().isBlocked }
        clickTag(host.viewBinding.featureButtonsComposeContainer, "chords_grid_button")
        MixerRig.waitFor { host.currentMixerFragment()?.grid() != null && gridButton().activated }
        assertTrue(runBlocking { songSettings.observeGridState(task.id).first() })

        clickTag(host.viewBinding.featureButtonsComposeContainer, "chords_grid_button")
        MixerRig.waitFor { host.currentMixerFragment()?.let { it.grid() == null } == true && !gridButton().activated }
        assertFalse(runBlocking { songSettings.observeGridState(task.id).first() })
    }

    @Test
    fun aFreeUserWhoTurnedTheGridOnIsOfferedTheUpgradeOncePlaybackPassesTheGridsChords() {
        val task = AnalysedSong.upload(OperationName.BEATSCHORDS_A)
        newChordsMenuOn()
        // A song over a minute long: a free user's chords are limited.
        val host = MixerRig.openMixer(MixerRig.task(task.id, task.operations, seconds = 70))
        val viewModel = host.mixerHostViewModel
        MixerRig.waitFor { viewModel.gridStatus.value == FeatureStatus.Inactive && !viewModel.footerState.value.gridButton.isBlocked }
        // The grid button turns the grid on: the song's last limited feature.
        clickTag(host.viewBinding.featureButtonsComposeContainer, "chords_grid_button")
        MixerRig.waitFor { host.currentMixerFragment()?.grid()?.viewModel?.uiState?.value?.isLimited == true }
        val page = host.currentMixerFragment()!!
        // Playback passes the grid's last chord (the song's chords end at 24 s).
        MixerRig.mixer.onStateChanged(26_000L, true, false)
        MixerRig.waitFor { page.childFragmentManager.findFragmentByTag("ai.moises.ui.common.paywalldialog.PaywallDialog") != null }
    }

}
