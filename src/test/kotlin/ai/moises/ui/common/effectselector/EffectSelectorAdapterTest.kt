/*
 * Checks which RecyclerView notifications an adapter's AsyncListDiffer sends when its list is
 * replaced. A helper records each range event as text and submits a first list, waiting for it to
 * land. It then clears the log, submits a second list and returns only the events of that second
 * diff. The two tests apply it to the effect selector and to the mixer's track rows, each
 * expecting a single change event at the one item that differs.
 */
package ai.moises.ui.common.effectselector

import ai.moises.data.model.TrackType
import ai.moises.ui.mixer.MixerFragment
import ai.moises.ui.mixer.MixerFragmentAction
import ai.moises.ui.mixer.TrackControlState
import ai.moises.ui.mixer.TrackControlsAdapter
import android.app.Application
import android.os.Looper
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.paywall.model.TrackState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The effects sheet's list as its items change. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EffectSelectorAdapterTest {

    /** What [adapter] tells its list when [differ] goes from [first] to [second]. */
    private fun <T : Any> changes(adapter: RecyclerView.Adapter<*>, differ: AsyncListDiffer<T>, first: List<T>, second: List<T>): List<String> {
        // Each event is logged as its kind and start position, for example "changed 1".
        val events = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Only the start position is recorded, so item counts and payloads are not compared.
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { events += "changed $positionStart" }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { events += "inserted $positionStart" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { events += "removed $positionStart" }
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) { events += "moved $fromPosition" }
        })
        fun submit(items: List<T>) {
            var done = false
            // The commit callback runs once the new list has been applied and its notifications
            // sent.
            differ.submitList(items) { done = true }
            // The diff is computed off the main thread and applied on it, so the loop sleeps and
            // drains the main looper until the callback has run.
            while (!done) { Thread.sleep(1); shadowOf(Looper.getMainLooper()).idle() }
        }
        submit(first)
        // Submitting into an empty list reports an insert of the whole list; clearing the log
        // keeps only the second diff's events.
        events.clear()
        submit(second)
        return events
    }

    @Test
    fun `an effect whose badge lights up is updated in place`() {
        // The click handler does nothing, since only list updates are observed.
        val adapter = EffectSelectorAdapter {}
        // Only the first item's fourth argument differs between the lists, so the expected result
        // is one change at position 0.
        val events = changes(adapter, adapter.differ,
            listOf(EffectItem(1, null, "Pitch", false, true), EffectItem(2, null, "Export", false, true)),
            listOf(EffectItem(1, null, "Pitch", true, true), EffectItem(2, null, "Export", false, true)))
        // A lone "changed 0" means item 0 kept its place and was rebound, not removed and inserted
        // again.
        assertEquals(listOf("changed 0"), events)
    }

    @Test
    fun `of the mixer's rows only the one whose track changed is updated`() {
        // The adapter is never attached to a RecyclerView, so no row is bound and an unattached
        // MixerFragment is enough for its action.
        val adapter = TrackControlsAdapter(MixerFragmentAction(MixerFragment()), null)
        // Only the track id, the TrackState's on flag and the effects flag vary between rows;
        // every other value is fixed.
        fun row(id: String, on: Boolean, effects: Boolean) =
            TrackControlState(TrackState(TrackType.Vocals, on, 1f, 1f, 1f, id, null, null, false), false, effects, false)
        // The vocals stay as they were; the drums, their effects changed, are muted.
        val events = changes(adapter, adapter.differ,
            listOf(row("vocals", true, false), row("drums", true, true)),
            listOf(row("vocals", true, false), row("drums", false, true)))
        // Only the drums row, at position 1, differs, so there is one change event there and none
        // for the vocals.
        assertEquals(listOf("changed 1"), events)
    }
}
