package ai.moises.ui.songchordsettingsdialog

import ai.moises.R
import ai.moises.data.service.local.songsettings.ChordLevelWriter
import ai.moises.ui.chordlevelselector.ChordLevelOption
import ai.moises.ui.chordlevelselector.ChordLevelSelectorFragment
import ai.moises.ui.mixerhost.MixerRig.component
import ai.moises.ui.mixerhost.MixerRig.idle
import ai.moises.ui.mixerhost.MixerRig.openMixer
import ai.moises.ui.mixerhost.MixerRig.task
import ai.moises.ui.mixerhost.MixerRig.waitFor
import android.view.View
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The song's chord level selector. Nothing in the app opens it: it is pushed over the open
 * mixer, its view model from the app's Hilt factory.
 */
@RunWith(RobolectricTestRunner::class)
class ChordLevelSelectorTest {

    @Test
    fun `a level picked in the selector is stored for the song and checked`() {
        val host = openMixer(task())
        val selector = ChordLevelSelectorFragment()
        host.requireActivity().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, selector).addToBackStack(null).commit()
        idle()
        val list = selector.requireView().findViewById<RecyclerView>(R.id.chord_level_list)!!
        fun row(option: ChordLevelOption): View = list.getChildAt(option.ordinal).findViewById<View>(R.id.setting_item)!!
        fun checked() = ChordLevelOption.entries.filter { list.childCount == 3 && row(it).isSelected }
        // No level stored for the song and no chord skill level from the backend: Easy is checked.
        waitFor { checked() == listOf(ChordLevelOption.Easy) }
        row(ChordLevelOption.Medium).performClick()
        // The check mark moves once the stored level comes back from the song settings.
        waitFor { checked() == listOf(ChordLevelOption.Medium) }
        val store = (component.chordLevelWriter.get() as ChordLevelWriter).dataStore
        assertEquals("Medium", runBlocking { store.data.first()[stringPreferencesKey("task-1_chord_level_key")] })
    }
}
