/*
 * Creates two songs with stems and waits until the library list shows both rows. It then deletes
 * the first through its options sheet and a confirm button. It checks that the id leaves the
 * adapter while the kept row stays, that its stem leaves the disk, that the backend has no track
 * under it, and that the other stem remains.
 */
package ai.moises.ui.songslist

import ai.moises.ui.row
import ai.moises.ui.songsList
import ai.moises.R
import ai.moises.testing.backendState
import ai.moises.ui.library.Library
import android.view.View
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A song deleted from its options sheet in the library. */
@RunWith(RobolectricTestRunner::class)
class DeleteSongTest {

    @Test
    fun aSongDeletedFromItsSheetLeavesTheLibraryTheBackendAndTheDevice() {
        val (songs, stems) = Library.songsWithStems("delete me.mp3", "keep me.mp3")
        // The first id is deleted and the second is kept; stems is indexed in the same order.
        val (id, kept) = songs
        val activity = Library.mainActivity()
        val list = Library.awaitValue { activity.supportFragmentManager.songsList()?.takeIf { it.row(id) != null && it.row(kept) != null } }

        list.row(id)!!.binding.moreButton.performClick()
        val sheet = Library.awaitValue { (list.childFragmentManager.findFragmentByTag("ai.moises.ui.songmoreoptions") as DialogFragment?)?.view }
        sheet.findViewById<View>(R.id.delete_song_option_0155)!!.performClick()
        // The confirm button is looked for in the activity first, then inside dialogs held two
        // fragment levels below the list.
        Library.awaitValue { activity.findViewById<View>(R.id.mstrBtPrimary) ?: list.childFragmentManager.fragments.firstNotNullOfOrNull { it.childFragmentManager.fragments.firstNotNullOfOrNull { d -> (d as? DialogFragment)?.dialog?.findViewById<View>(R.id.mstrBtPrimary) } } }.performClick()

        // takeIf turns false into null, so awaitValue keeps polling until the condition holds.
        Library.awaitValue { (list.tasksAdapter?.currentList?.none { it.id == id } == true && list.row(kept) != null).takeIf { it } }
        Library.awaitValue { (!stems[0].exists()).takeIf { it } }
        assertFalse(backendState().getJSONObject("tracks").has(id))
        assertTrue(stems[1].exists())
    }
}
