package ai.moises.ui.editsong

import ai.moises.R
import ai.moises.ui.home.adapters.TaskViewHolder
import ai.moises.ui.library.Library
import ai.moises.ui.songslist.SongsListFragment
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** D6: renaming a song. */
@RunWith(RobolectricTestRunner::class)
class EditSongTest {

    private fun FragmentManager.songsList(): SongsListFragment? =
        fragments.firstNotNullOfOrNull { it as? SongsListFragment ?: it.childFragmentManager.songsList() }

    /** The library row showing the song [id]. */
    private fun SongsListFragment.row(id: String): TaskViewHolder? = (view as RecyclerView?)?.let { list ->
        (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .firstOrNull { (it as? TaskViewHolder)?.taskItem?.id == id } as TaskViewHolder?
    }

    @Test
    fun aTitleSavedFromTheLibrarySongsSheetIsTheSongsNameOnTheBackend() {
        Library.signUp()
        val id = Library.song("old.mp3")
        val activity = Library.mainActivity()
        val list = Library.awaitValue { activity.supportFragmentManager.songsList()?.takeIf { it.row(id) != null } }

        list.row(id)!!.binding.moreButton.performClick()
        val sheet = Library.awaitValue { (list.childFragmentManager.findFragmentByTag("ai.moises.ui.songmoreoptions") as DialogFragment?)?.view }
        sheet.findViewById<View>(R.id.rename_song_option_02b8)!!.performClick()
        val edit = Library.awaitValue { activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.editsong.EditSongFragment") as EditSongFragment? }
        Library.awaitValue { edit.view }
        edit.viewBinding.titleEditText.setText("New name")
        edit.viewBinding.saveButton.performClick()
        assertEquals("New name", Library.awaitValue { Library.tracks().getJSONObject(id).getString("name").takeIf { it != "old.mp3" } })
    }
}
