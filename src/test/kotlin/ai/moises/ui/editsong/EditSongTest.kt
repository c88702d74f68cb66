package ai.moises.ui.editsong

import ai.moises.data.model.Task
import ai.moises.ui.library.Library
import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** D6: renaming a song. */
@RunWith(RobolectricTestRunner::class)
class EditSongTest {

    @Test
    fun aSavedTitleIsTheSongsNameOnTheBackend() {
        Library.signUp()
        val id = Library.song("old.mp3")
        val activity = Library.mainActivity()
        val task = Task(id, "old.mp3", emptyList(), null, false, emptyList(), emptyList(), true, false)
        val fragment = EditSongFragment().apply { arguments = bundleOf("ARG_TASK" to task) }
        fragment.show(activity.supportFragmentManager, "ai.moises.ui.editsong.EditSongFragment")
        Library.awaitValue { fragment.view }
        fragment.viewBinding.titleEditText.setText("New name")
        fragment.viewBinding.saveButton.performClick()
        assertEquals("New name", Library.awaitValue { Library.tracks().getJSONObject(id).getString("name").takeIf { it != "old.mp3" } })
    }
}
