package ai.moises.ui.songslist

import ai.moises.ui.library.Library
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** D2: the song library, paged from the backend. */
@RunWith(RobolectricTestRunner::class)
class SongsListTest {

    @Test
    fun theLibraryListsTheSongsTheBackendHolds() {
        Library.signUp()
        val id = Library.song("first.mp3")
        val viewModel = ViewModelProvider(Library.mainActivity())[SongsListViewModel::class.java]
        var items: List<TaskItem>? = null
        viewModel.taskListLiveData.observeForever { items = it }
        val song = Library.awaitValue { items?.firstOrNull { it.id == id } }
        assertEquals("first.mp3", song.name)
    }
}
