package ai.moises.ui.songslist

import ai.moises.R
import ai.moises.data.PausedSession
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.testing.backendState
import ai.moises.testing.publish
import ai.moises.ui.common.EmptyLibraryMessage
import ai.moises.ui.hidedemotracksdialog.HideDemoTracksDialog
import ai.moises.ui.library.Library
import ai.moises.ui.playlist.playlistslist.RefreshPlaylistInteractor
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The song library, paged from the backend, and the demo songs above it. */
@RunWith(RobolectricTestRunner::class)
class SongsListTest {

    @Test
    fun theLibraryListsTheSongsTheBackendHolds() {
        Library.signUp()
        val id = Library.song("first.mp3")
        val activity = Library.mainActivity()
        // The home tab's song list, as the started app shows it: its rows' adapter fed from the backend's page.
        val song = Library.awaitValue { activity.supportFragmentManager.songsList()?.tasksAdapter?.currentList?.firstOrNull { it.id == id } }
        assertEquals("first.mp3", song.name)
    }

    @Test
    fun aNewUserWithNoSongsSeesTheEmptyLibraryMessage() {
        Library.signUp()
        val activity = Library.mainActivity()
        // The library's first page comes back empty: the list shows the empty library message, and no song row.
        val list = Library.awaitValue { activity.supportFragmentManager.songsList()?.view as RecyclerView? }
        val title = Library.awaitValue { list.children.firstOrNull { it is EmptyLibraryMessage }?.takeIf { it.isShown }
            ?.findViewById<TextView>(R.id.first_text_view_01ae)?.text?.takeIf { it.isNotEmpty() } }
        // A user with uploads left is asked for a first song, not for an upgrade.
        assertEquals("Your library is empty", title.toString())
        assertEquals(0, activity.supportFragmentManager.songsList()!!.tasksAdapter!!.itemCount)
    }

    @Test
    fun aLibraryOfMoreThanOnePageListsEachSongOnce() {
        Library.signUp()
        val ids = (1..60).map { Library.recording("song$it.m4a") }
        val activity = Library.mainActivity()
        val songs = Library.awaitValue { activity.supportFragmentManager.songsList()?.takeIf { it.tasksAdapter?.currentList?.size == 50 } }
        // Scrolled towards the end of the first page, the list asks for the next one.
        (songs.view as RecyclerView).smoothScrollToPosition(49)
        val listed = Library.awaitValue { songs.tasksAdapter!!.currentList.map { it.id!! }.takeIf { it.size >= ids.size } }
        assertEquals(ids.sorted(), listed.sorted())
    }

    private fun FragmentManager.songsList(): SongsListFragment? =
        fragments.firstNotNullOfOrNull { it as? SongsListFragment ?: it.childFragmentManager.songsList() }

    @Test
    fun theDemoSongsShowForANewUserUntilTheyHideThem() {
        Library.signUp()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // The operators publish the demo collection (to this user: the backend serves the other tests too).
        val collection = publish("collection", JSONObject().put("name", "Demo songs").put("songs", JSONArray().put("demo.wav"))
            .put("operations", JSONArray().put(JSONObject().put("name", "SEPARATE_A")
                .put("params", JSONObject().put("type", "vocals-accompaniment")))), uid).getString("playlistId")
        val activity = Library.mainActivity()
        // The collection, published after the start's refresh may have run, comes with a later refresh of the
        // playlists, asked here again while the list lacks it.
        val playlists = Library.component.playlistRepositoryProvider.get() as PlaylistRepositoryImpl
        var tries = 0
        val list = Library.awaitValue {
            if (tries++ % 20 == 0 && playlists.playlistsResultFlow.value is PausedSession
                && playlists.playlistsFlow.value.none { it.id == collection }) RefreshPlaylistInteractor(playlists)(false)
            activity.supportFragmentManager.songsList()?.takeIf { it.demoTasksAdapter?.currentList.orEmpty().isNotEmpty() }
        }
        assertEquals(listOf("demo.wav"), list.demoTasksAdapter!!.currentList.map { it.name })

        Library.awaitValue { list.view?.findViewById<View>(R.id.demoTasksHeaderHideButton) }.performClick()
        val dialog = Library.awaitValue { list.childFragmentManager.findFragmentByTag(HideDemoTracksDialog::class.java.name) as DialogFragment? }
        Library.awaitValue { dialog.view?.findViewById<View>(R.id.button_hide) ?: dialog.dialog?.findViewById(R.id.button_hide) }.performClick()

        Library.awaitValue { list.demoTasksAdapter?.currentList?.isEmpty()?.takeIf { it } }
        // The preference reaches the backend with the user's next refresh.
        val users = Library.component.userRepositoryProvider.get() as UserRepositoryImpl
        Library.awaitValue {
            runBlocking { users.refreshUser(true) }
            backendState().getJSONObject("users").getJSONObject(uid).getJSONObject("preferences")
                .getJSONObject("demoPlaylist").optBoolean("hideFromLibrary").takeIf { it }
        }
    }
}
