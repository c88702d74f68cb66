package ai.moises.ui.common.effectselector

import android.app.Application
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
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

    @Test
    fun `an effect whose badge lights up is updated in place`() {
        val adapter = EffectSelectorAdapter {}
        val events = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { events += "changed $positionStart" }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { events += "inserted $positionStart" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { events += "removed $positionStart" }
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) { events += "moved $fromPosition" }
        })
        fun submit(vararg items: EffectItem) {
            var done = false
            adapter.differ.submitList(items.toList()) { done = true }
            while (!done) { Thread.sleep(1); shadowOf(Looper.getMainLooper()).idle() }
        }
        submit(EffectItem(1, null, "Pitch", false, true), EffectItem(2, null, "Export", false, true))
        events.clear()
        submit(EffectItem(1, null, "Pitch", true, true), EffectItem(2, null, "Export", false, true))
        assertEquals(listOf("changed 0"), events)
    }
}
