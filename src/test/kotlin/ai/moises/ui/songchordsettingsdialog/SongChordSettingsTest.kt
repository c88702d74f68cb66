/*
 * Opens the mixer for a task whose single beats-and-chords operation is built Completed, with two
 * feature flags switched on first. It then finds the "Chords" feature button in the Compose
 * semantics tree, clicks it, and searches nested fragment managers for the chord settings
 * fragment. Last, it taps the sheet's up button and expects the mixer repository's capo flow to
 * reach 1. Each step polls for the result of the one before, so the sheet needs a view before its
 * ComposeView is tapped.
 */
package ai.moises.ui.songchordsettingsdialog

import ai.moises.R
import ai.moises.data.model.OperationStatus
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.model.operations.BeatChordsOperation
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.ui.MainActivity
import ai.moises.ui.clickTag
import ai.moises.ui.mixerhost.MixerRig.component
import ai.moises.ui.mixerhost.MixerRig.openMixer
import ai.moises.ui.mixerhost.MixerRig.task
import ai.moises.ui.mixerhost.MixerRig.waitFor
import ai.moises.ui.songchordssettings.SongChordsSettingsFragment
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.node.RootForTest
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The song's chord settings sheet, opened from the mixer of a song whose chords are done. */
@RunWith(RobolectricTestRunner::class)
class SongChordSettingsTest {

    @Test
    fun `a capo raised in the song's chord settings stays with the song`() {
        // The mixer's feature buttons and the sheet's capo selector, as the feature flags show them.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The cast is needed because setFeatureConfig is called on the implementation; any other
        // type throws ClassCastException.
        val features = component.featureConfigRepositoryProvider.get() as FeatureConfigRepositoryImpl
        // runBlocking finishes both writes before the mixer is opened below.
        runBlocking {
            features.setFeatureConfig(AppFeatureConfig.NewChordsMenu.key, true)
            features.setFeatureConfig(AppFeatureConfig.CapoModeOnMobile.key, true)
        }
        val chords = BeatChordsOperation(null, OperationStatus.Completed, "chords-1", "BEATS_CHORDS", "beats.json", "chords.json", null, false, true)
        val host = openMixer(task(operations = listOf(chords)), activity = activity)
        // The feature buttons' "Chords" button opens the sheet.
        val buttons = host.viewBinding.featureButtonsComposeContainer
        // The label is read from resources, so it is the same string the button renders.
        val label = activity.getString(R.string.settings_chords)
        // Depth-first: this node if any entry of its Text list equals the label, else the first
        // match among its children, else null.
        fun SemanticsNode.labelled(): SemanticsNode? =
            if (config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true) this else children.firstNotNullOfOrNull { it.labelled() }
        // The unmerged tree yields the text node itself, which need not hold the click, so its
        // parents are walked up to the first node with OnClick; a missing or non-Compose child
        // gives null.
        fun chordsButton() = ((buttons.getChildAt(0) as? RootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.labelled())
            ?.let { generateSequence(it) { node -> node.parent }.firstOrNull { node -> SemanticsActions.OnClick in node.config } }
        waitFor("the chords button") { chordsButton() != null }
        // The OnClick action is invoked directly rather than by a touch; !! throws if it has no
        // action.
        chordsButton()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Recursive search: a matching fragment, else the first match in its child fragment
        // manager.
        fun FragmentManager.settings(): SongChordsSettingsFragment? =
            fragments.firstNotNullOfOrNull { it as? SongChordsSettingsFragment ?: it.childFragmentManager.settings() }
        waitFor("the chord settings sheet") { host.childFragmentManager.settings()?.view != null }
        // The sheet's root is cast to ComposeView so clickTag can tap the node tagged
        // "selector_up_button".
        clickTag(host.childFragmentManager.settings()!!.requireView() as ComposeView, "selector_up_button")
        val repository = component.mixerRepositoryProvider.get() as MixerRepositoryImpl
        // getCapoFlow may return null, so polling continues until a flow exists and holds 1.
        waitFor("the capo stored with the song") { repository.getCapoFlow()?.value == 1 }
    }
}
