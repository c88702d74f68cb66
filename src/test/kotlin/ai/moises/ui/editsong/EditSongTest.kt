/*
 * Signs up, adds a song named old.mp3 to the library, opens its more-options sheet from the songs
 * list, picks rename, saves a new title in the edit screen and waits until the backend's track
 * carries it.
 */
package ai.moises.ui.editsong

import ai.moises.ui.row
import ai.moises.ui.songsList
import ai.moises.R
import ai.moises.ui.library.Library
import android.view.View
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Renaming a song. */
@RunWith(RobolectricTestRunner::class)
class EditSongTest {

    @Test
    fun aTitleSavedFromTheLibrarySongsSheetIsTheSongsNameOnTheBackend() {
        Library.signUp()
        val id = Library.song("old.mp3")
        val activity = Library.mainActivity()
        // awaitValue keeps polling until the block is non-null; takeIf holds it back until the
        // list has the song's row.
        val list = Library.awaitValue { activity.supportFragmentManager.songsList()?.takeIf { it.row(id) != null } }

        list.row(id)!!.binding.moreButton.performClick()
        val sheet = Library.awaitValue { (list.childFragmentManager.findFragmentByTag("ai.moises.ui.songmoreoptions") as DialogFragment?)?.view }
        sheet.findViewById<View>(R.id.rename_song_option_02b8)!!.performClick()
        val edit = Library.awaitValue { activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.editsong.EditSongFragment") as EditSongFragment? }
        Library.awaitValue { edit.view }
        edit.viewBinding.titleEditText.setText("New name")
        edit.viewBinding.saveButton.performClick()
        // takeIf returns null while the name is still old.mp3, so the wait ends only on a changed
        // name.
        assertEquals("New name", Library.awaitValue { Library.tracks().getJSONObject(id).getString("name").takeIf { it != "old.mp3" } })
    }
}
