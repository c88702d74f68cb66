/*
 * Renders the mixer footer's feature buttons from the fragment's view models. It reads the footer
 * state holder and the sections button state holder, then pulls the chords, metronome, lyrics,
 * count-in and enabled values out of the footer state. It also reads the large-screen flag and
 * passes all of these to MixerFooter. Each click is routed to a handler on the fragment. The
 * lyrics, metronome and sections handlers read their holder's value again when clicked, so they
 * receive the state current at click time rather than the state captured at composition.
 */
package ai.moises.ui.mixerhost

import ai.moises.extension.isLargeScreenComposable
import ai.moises.ui.common.togglebutton.ToggleButtonUiState
import ai.moises.ui.mixerhost.footer.MixerFooter
import ai.moises.ui.mixerhost.footer.MixerFooterUIState
import android.content.res.Configuration
import androidx.compose.runtime.L0
import androidx.compose.runtime.c_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * Holds only the fragment, and reads every view model through it on each invocation, so it must
 * not run before the fragment's view models and activity are available; requireActivity throws
 * otherwise.
 */
internal class FooterFeatureButtonsContent(
    private val fragment: MixerHostFragment
) : Function2<j_2, Int, Unit> {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(composer: j_2, changed: Int) {
        if ((changed and 0xb) == 2 && (composer as n_2).A()) {
            composer.O()
            return
        }
        // Both holders are kept as-is and unwrapped through the two private getters, which cast
        // value on every read.
        val buttonsState = c_2.v(fragment.mixerHostViewModel.footerUiState, composer, 8)
        val sectionEditUiState = c_2.v(fragment.songSectionsViewModel.sectionsButtonState, composer, 8)
        val composerImpl = composer as n_2
        val configuration = composerImpl.k(LocalConfiguration) as Configuration
        // The activity comes from requireActivity, which throws if the fragment is not attached.
        val isLargeScreen = configuration.isLargeScreenComposable(fragment.requireActivity(), composerImpl)
        // Each getFooterUiState call reads value again; all five reads here happen within the same
        // invocation.
        val chordsButtonState = getFooterUiState(buttonsState).chordsButtonState
        val metronomeButtonState = getFooterUiState(buttonsState).metronomeButtonState
        val lyricsButtonState = getFooterUiState(buttonsState).lyricsButtonState
        val sectionsButtonState = getSectionsButtonState(sectionEditUiState)
        val countInButtonState = getFooterUiState(buttonsState).countInButtonState
        val isEnabled = getFooterUiState(buttonsState).isEnabled
        // testTagsAsResourceId exposes Compose test tags as resource ids to UI automation tools,
        // and mergeDescendants = false keeps the children as separate semantics nodes so each
        // button's tag stays reachable.
        val modifier = Modifier.semantics(mergeDescendants = false) {
            testTagsAsResourceId = true
        }
        // Arguments are positional. The state order is chords, metronome, sections, lyrics,
        // count-in, but the callback order is chords, lyrics, metronome, count-in, sections,
        // locked. Swapping any two of them would silently wire a button to the wrong state or
        // handler.
        MixerFooter(
            chordsButtonState,
            metronomeButtonState,
            sectionsButtonState,
            lyricsButtonState,
            countInButtonState,
            { fragment.onChordsClicked() },
            { fragment.onLyricsClicked(getFooterUiState(buttonsState)) },
            { fragment.onMetronomeClicked(getFooterUiState(buttonsState)) },
            { fragment.onCountInClicked() },
            { fragment.onSectionsClicked(getSectionsButtonState(sectionEditUiState)) },
            { fragment.onLockedFeatureClicked() },
            isLargeScreen,
            modifier,
            isEnabled,
            composerImpl,
            0,
            0,
            0
        )
    }

    /**
     * Unchecked cast: the holder's value must be a MixerFooterUIState, or a ClassCastException is
     * thrown at the read.
     */
    private fun getFooterUiState(state: L0<*>): MixerFooterUIState {
        return state.value as MixerFooterUIState
    }

    /**
     * The holder's value must be a ToggleButtonUiState; any other type throws ClassCastException
     * here.
     */
    private fun getSectionsButtonState(state: L0<*>): ToggleButtonUiState {
        return state.value as ToggleButtonUiState
    }
}
