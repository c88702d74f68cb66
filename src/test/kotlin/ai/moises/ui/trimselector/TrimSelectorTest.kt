/*
 * Checks the mixer's trim in two ways: through the trim screen, and through the engine and view
 * model directly. The first test opens the mixer with MixerRig and taps the Trim button, found
 * through the Compose semantics tree. It then finds the start thumb's view that carries a
 * DragTouchListener, drags it with raw MotionEvents, and waits until the engine's trim region has
 * moved past 0 and the repository's stored mixer state equals it. The second test sets a task on
 * the engine and watches TrimSelectorViewModel's isDefaultMixerTrim change as setTrim and
 * resetFlow move the region.
 */
package ai.moises.ui.trimselector

import ai.moises.R
import ai.moises.data.model.TimeRegion
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.utils.DragTouchListener
import ai.moises.ui.mixerhost.MixerRig
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentManager
import org.robolectric.Shadows.shadowOf
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.model.PlayableTaskType
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.ui.MainActivity
import ai.moises.ui.mixerhost.MixerTask
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A region of the open song trimmed on the mixer's trim screen reaches the engine and is kept for the song. */
@RunWith(RobolectricTestRunner::class)
class TrimSelectorTest {

    @Test
    fun draggingTheStartThumbOfTheMixersTrimScreenTrimsTheSong() {
        val host = MixerRig.openMixer()
        // The mixer's feature row: its Trim button opens the trim sheet.
        val trimLabel = host.getString(R.string.mixer_feature_trim)
        clickText(host.viewBinding.featureButtonsComposeContainer, trimLabel)
        MixerRig.idle()
        // The trim fragment can sit at any depth of child fragment managers, so each fragment's
        // own manager is searched depth-first; the result is the first match, or null if none
        // exists.
        fun FragmentManager.trim(): TrimSelectorFragment? =
            fragments.firstNotNullOfOrNull { it as? TrimSelectorFragment ?: it.childFragmentManager.trim() }
        // The thumbs take their touch listeners once the selector is laid out.
        fun touchArea(view: View): View? =
            if (shadowOf(view).onTouchListener is DragTouchListener) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { touchArea(group.getChildAt(it)) } }
        // touchArea reads each view's touch listener through its Robolectric shadow and returns
        // the first view in the subtree whose listener is a DragTouchListener. Waiting until it is
        // non-null means the drag goes to the view that handles it, not to a container without a
        // listener.
        MixerRig.waitFor("the trim screen's start thumb") { host.childFragmentManager.trim()?.viewBinding?.timeSelector?.binding?.startThumb?.let(::touchArea) != null }
        val thumb = touchArea(host.childFragmentManager.trim()!!.viewBinding.timeSelector.binding.startThumb)!!
        // A finger drags the start thumb 80 px to the right and lifts.
        val down = SystemClock.uptimeMillis()
        // All three events share the down time as the gesture's start. Only x changes, from 10 to
        // 90, which is the 80 px drag; the coordinates are in the thumb view's own space.
        thumb.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        thumb.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 90f, 10f, 0))
        thumb.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 90f, 10f, 0))
        // Only the direction is checked, a start later than 0, not an exact time.
        MixerRig.waitFor("the engine's trim to start after 0") { MixerRig.mixer.trimRegion.start > 0L }
        // Kept with the song's mixer state.
        val repository = MixerRig.component.mixerRepositoryProvider.get() as MixerRepositoryImpl
        // A null state flow or value counts as not stored yet, so the wait keeps polling.
        MixerRig.waitFor("the stored trim") { repository.getMixerStateFlow()?.value?.trim == MixerRig.mixer.trimRegion }
    }

    /** Taps the composable showing [text] under [view] (or the clickable it is in), as a tap does. */
    private fun clickText(view: View, text: String) {
        // Matches a node whose Text property holds an entry exactly equal to text; the children
        // are searched depth-first.
        fun search(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
            else node.children.firstNotNullOfOrNull(::search)
        // Walks the View tree down to each Compose root and searches its unmerged semantics, so
        // the text's own node is found rather than one merged into its clickable.
        fun find(view: View): SemanticsNode? = when (view) {
            is RootForTest -> search(view.semanticsOwner.unmergedRootSemanticsNode)
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        MixerRig.waitFor("the button $text") { find(view) != null }
        // Climbs from the text node through its parents to the first node with an OnClick action
        // and runs that action. If no ancestor is clickable, first() throws.
        generateSequence(find(view)) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun theResetButtonIsOnlyEnabledWhileTheTrimDiffersFromTheDefault() {
        // This test reaches the engine through MixerTask's component rather than opening the mixer
        // screen.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val engine = (MixerTask.component.mixerOperatorProvider.get() as MoisesMixerOperator).mixerEngine
        val task = PlayableTask("reset-task", null, "song", emptyList(), null, false, false, emptyList(), true, false, PlayableTaskType.Common)
        // runBlocking returns only after the suspending call has set the task, before the view
        // model is read.
        runBlocking { engine.setCurrentPlayableTaskInteractor(task) }
        // The trim screen enables its reset button while isDefaultMixerTrim is false.
        val viewModel = ViewModelProvider(activity)[TrimSelectorViewModel::class.java]
        MixerTask.waitFor { viewModel.isDefaultMixerTrim.value == true }
        // A region from 1000 to 4000 is not the default, so the flag must turn false.
        engine.setTrim(TimeRegion(1000L, 4000L))
        MixerTask.waitFor { viewModel.isDefaultMixerTrim.value == false }
        // resetFlow must bring the flag back to true; the wait fails if the reset leaves any
        // non-default trim.
        viewModel.resetFlow()
        MixerTask.waitFor { viewModel.isDefaultMixerTrim.value == true }
    }
}
