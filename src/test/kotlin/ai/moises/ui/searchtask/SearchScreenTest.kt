/*
 * Drives the search screen under Robolectric over a library that Library builds: songs are added,
 * a SearchFragment is pushed onto MainActivity with a start rectangle, and text is typed into its
 * search bar. openSearch must run before search, because it waits until the fragment is resumed
 * and has a view. search then sets the text, fires the keyboard's search action and polls the
 * adapter's current list until the caller's predicate accepts it. Rows are matched by task id, and
 * follow-up actions go through the adapter's taskHandler as row taps would.
 */
package ai.moises.ui.searchtask

import ai.moises.data.model.RecentSearchItem
import ai.moises.data.model.TaskStatus
import ai.moises.ui.MainActivity
import ai.moises.ui.common.SettingItemView
import ai.moises.ui.library.Library
import ai.moises.ui.songslist.TaskItem
import ai.moises.ui.waitFor
import android.graphics.RectF
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The search screen, opened as the home screen's search bar opens it. */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {

    private fun openSearch(activity: MainActivity): SearchFragment {
        // The RectF runs from left 16 to right 400 and from top 200 to bottom 248, a box 384 wide
        // and 48 high.
        val search = SearchFragment().apply { arguments = bundleOf("ARG_START_POSITION" to RectF(16f, 200f, 400f, 248f)) }
        activity.navigateToFragment(search, "ai.moises.ui.searchtask.SearchFragment", null)
        // Both conditions are needed, since callers read viewBinding, which exists only once the
        // view does.
        waitFor("the search screen") { search.isResumed && search.view != null }
        return search
    }

    /** Types [text] and presses the keyboard's search key; waits for the rows [shown] accepts. */
    private fun search(search: SearchFragment, text: String, shown: (List<TaskItem>) -> Boolean): List<TaskItem> {
        search.viewBinding.searchBar.setText(text)
        // The text is set first, so the search action acts on it.
        search.viewBinding.searchBar.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        var rows: List<TaskItem> = emptyList()
        // rows is reassigned on each poll, so the list returned is the one the predicate last
        // accepted.
        waitFor("the search results") { rows = search.getSearchAdapter()!!.currentList; shown(rows) }
        return rows
    }

    @Test
    fun theSearchScreenListsTheSongsWhoseNameHoldsTheText() {
        Library.signUp()
        val id = Library.song("blue moon.mp3")
        Library.song("red sun.mp3")
        val search = openSearch(Library.mainActivity())
        // Only the blue moon song may be listed, because red sun's name does not hold the text
        // moon.
        search(search, "moon") { rows -> rows.map { it.id } == listOf(id) }
        assertTrue(search.viewBinding.searchResultList.isShown)
        // Nothing went wrong: no connection warning under the search bar.
        assertFalse(search.viewBinding.warningMessage.isShown)
    }

    @Test
    fun offloadFromTheSongSheetDeletesThatSongsStemsOnly() {
        val (songs, stems) = Library.songsWithStems("offload me.mp3", "keep me.mp3")
        val id = songs.first()
        val search = openSearch(Library.mainActivity())
        val row = search(search, "offload") { rows -> rows.any { it.id == id } }.first { it.id == id }
        // The secondary click is the one the test uses to open the song's options sheet.
        search.getSearchAdapter()!!.taskHandler.onTaskSecondaryClick(row)
        var sheet: ai.moises.ui.songmoreoptions.SongMoreOptionsFragment? = null
        waitFor("the song sheet") { sheet = search.childFragmentManager.findFragmentByTag("ai.moises.ui.songmoreoptions") as? ai.moises.ui.songmoreoptions.SongMoreOptionsFragment; sheet?.view != null }
        sheet!!.requireView().findViewById<SettingItemView>(2131362672)!!.performClick()
        // The offloaded song's folder under Library.music is named by its id; once it is gone,
        // stems[1] must still exist.
        waitFor("the song's stems deleted") { !File(Library.music, id).exists() }
        assertTrue(stems[1].exists())
    }

    @Test
    fun aPickedSearchResultOpensTheMixerAndIsListedInTheRecentSearches() {
        Library.signUp()
        val id = Library.song("mixer song.mp3")
        val activity = Library.mainActivity()
        val search = openSearch(activity)
        // Waits until the backend marks the first operation COMPLETED, so the row can reach
        // TaskStatus.SUCCESS in the search below.
        Library.awaitValue { Library.tracks().getJSONObject(id).getJSONArray("operations").getJSONObject(0).getString("status").takeIf { it == "COMPLETED" } }
        val row = search(search, "mixer") { rows -> rows.any { it.id == id && it.status == TaskStatus.SUCCESS } }.first { it.id == id }
        search.getSearchAdapter()!!.taskHandler.onTaskPrimaryClick(row)
        waitFor("the mixer") { activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.mixerhost.MixerHostFragment") != null }

        // A second search screen is opened after the mixer, and its recent searches must list the
        // picked id.
        val again = openSearch(activity)
        waitFor("the picked song in the recent searches") {
            (again.viewBinding.recentSearchesList.adapter as RecentSearchAdapter).differ.currentList.any { (it as? RecentSearchItem.TaskItem)?.taskItem?.id == id }
        }
    }
}
