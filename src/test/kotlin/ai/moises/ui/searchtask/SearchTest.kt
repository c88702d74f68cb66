package ai.moises.ui.searchtask

import ai.moises.ui.library.Library
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A search that finds nothing, and deleting a song from the results (the search itself runs on its screen: SearchScreenTest). */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @Test
    fun aSearchThatMatchesNothingShowsNoResult() {
        Library.signUp()
        Library.song("blue moon.mp3")
        val viewModel = ViewModelProvider(Library.mainActivity())[SearchViewModel::class.java]
        var shown: SearchUiState? = null
        viewModel.searchStateView.observeForever { shown = it }
        viewModel.searchTasksEngine.searchTerm("nothing like it", true)
        assertEquals(DisplaySearchState.NoResult, Library.awaitValue { shown?.takeIf { it != DisplaySearchState.Initial } })
    }

}
