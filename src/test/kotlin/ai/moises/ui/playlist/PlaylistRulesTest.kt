package ai.moises.ui.playlist

import ai.moises.ui.playlist.PlaylistsApp.idle
import ai.moises.ui.playlist.PlaylistsApp.listed
import ai.moises.ui.playlist.PlaylistsApp.viewModel
import ai.moises.data.DataFailed
import ai.moises.data.Loaded
import ai.moises.data.model.Task
import ai.moises.data.model.TaskPageIndex
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.taskrepository.TaskPagedDataSource
import ai.moises.data.repository.taskrepository.TaskPagedDataSourceFactory
import ai.moises.domain.model.Playlist
import ai.moises.ui.playlist.addtoplaylist.AddTaskToPlaylistViewModel
import ai.moises.ui.playlist.createplaylist.CreatePlaylistViewModel
import ai.moises.ui.playlist.editplaylist.EditPlaylistViewModel
import ai.moises.ui.playlist.shareplaylist.Failed
import ai.moises.ui.playlist.shareplaylist.Idle
import ai.moises.ui.playlist.shareplaylist.SharePlaylistScreenInjector
import ai.moises.ui.playlist.shareplaylist.SharePlaylistScreenViewModel
import ai.moises.ui.playlist.shareplaylist.SharePlaylistScreenViewModelFactory
import ai.moises.utils.ConnectivityError
import android.net.ConnectivityManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.PageKeyedDataSource
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import java.io.IOException

/** The rules and error paths the playlist screens rest on: a title's bounds, changes without a connection, the share sheet's editors. */
@RunWith(RobolectricTestRunner::class)
class PlaylistRulesTest {

    /**
     * Sends onLost for network 1 to every callback registered with the shadowed
     * ConnectivityManager, the counterpart of PlaylistsApp.activity()'s onAvailable; it reaches
     * only callbacks that already exist, so it is called after the activity is created.
     */
    private fun ai.moises.ui.MainActivity.goOffline() {
        shadowOf(getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
    }

    @Test
    fun `a playlist title is trimmed and holds 1 to 80 characters`() {
        PlaylistsApp.signIn()
        val viewModel = PlaylistsApp.activity().viewModel<CreatePlaylistViewModel>()
        // Three titles go through one view model in turn, with titleValid read after each update.
        // Only blanks become empty once trimmed. Eighty a's with a space on either side become
        // exactly 80 once trimmed. Eighty-one a's are one too many. The result is false, true,
        // false.
        val valid = listOf("   ", " ${"a".repeat(80)} ", "a".repeat(81)).map { viewModel.updateTitle(it); viewModel.titleValid.value }
        assertEquals(listOf(false, true, false), valid)
    }

    @Test
    fun `a search emptied in the add-to-playlist picker lists every playlist again`() {
        PlaylistsApp.signIn()
        val ids = setOf(PlaylistsApp.playlist("Rock"), PlaylistsApp.playlist("Jazz"))
        val viewModel = PlaylistsApp.activity().viewModel<AddTaskToPlaylistViewModel>()
        // Waits until the picker's own list holds both playlists, so that the filter calls act on
        // loaded data and not on an empty list.
        idle { viewModel.updates.value?.map { it.id }?.toSet() == ids }
        viewModel.filterPlaylists("rock")
        // Clearing the search must bring back the whole list and not the one-item "rock" subset.
        viewModel.filterPlaylists("")
        // playlistsState is cast to Loaded and its list is read as untyped items; any other state
        // gives null and fails the comparison.
        assertEquals(ids, ((viewModel.playlistsState.value as? Loaded)?.playlist as List<*>?)?.map { (it as Playlist).id }?.toSet())
    }

    @Test
    fun `sharing without a connection is refused and the toggle goes back`() {
        PlaylistsApp.signIn()
        val id = PlaylistsApp.playlist("Offline")
        val activity = PlaylistsApp.activity()
        // The share view model is built from the playlist object as the Playlists tab lists it, so
        // that object is fetched first.
        val playlist = activity.listed(id)
        // The share view model needs the playlist when it is created, so it is made through Hilt's
        // creation callback with SharePlaylistScreenViewModelFactory rather than the plain
        // provider that viewModel() uses.
        val viewModel = ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras.withCreationCallback<SharePlaylistScreenInjector> { SharePlaylistScreenViewModelFactory(playlist)(it) })[SharePlaylistScreenViewModel::class.java]
        // The connection drops after the view model exists and before the toggle, so only the
        // share request meets the offline state.
        activity.goOffline()
        viewModel.onShareClick(true)
        idle { viewModel.uiState.value.shareState is Failed }
        assertEquals(false to false, viewModel.uiState.value.isShared to PlaylistsApp.stored(id)!!.getBoolean("shared"))
    }

    @Test
    fun `editors allowed in the share sheet are saved and no failure is reported`() {
        PlaylistsApp.signIn()
        val id = PlaylistsApp.playlist("Editors")
        val activity = PlaylistsApp.activity()
        val playlist = activity.listed(id)
        val viewModel = ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras.withCreationCallback<SharePlaylistScreenInjector> { SharePlaylistScreenViewModelFactory(playlist)(it) })[SharePlaylistScreenViewModel::class.java]
        viewModel.onMemberCanEditClick(true)
        // The backend's answer is handled once the view model's work is done.
        idle { viewModel.viewModelScope.coroutineContext[Job]!!.children.none() }
        // shareState staying Idle is how "no failure reported" is checked, next to editing being
        // on.
        assertEquals(true to Idle, viewModel.uiState.value.run { isEditEnabled to shareState })
        assertEquals(false, PlaylistsApp.stored(id)!!.getBoolean("viewOnly"))
    }

    @Test
    fun `saving edits without a connection throws and leaves the playlist as it was`() {
        PlaylistsApp.signIn()
        val id = PlaylistsApp.playlist("Kept")
        val activity = PlaylistsApp.activity()
        val viewModel = activity.viewModel<EditPlaylistViewModel>()
        // setupPlaylist starts loading the interactor's edit state; changesState stays null until
        // then, and the copy below would fail on null.
        viewModel.setupPlaylist(activity.listed(id))
        val interactor = viewModel.playlistEditInteractor
        idle { interactor.changesState.value != null }
        // Only the name changes, to "Lost", published as a pending edit before the connection
        // drops.
        interactor.publishChanges(interactor.changesState.value!!.let { it.copy(playlist = it.playlist.copy(name = "Lost")) })
        activity.goOffline()
        // trackPlaylistEdits is called directly and must throw ConnectivityError.
        assertThrows(ConnectivityError::class.java) { viewModel.trackPlaylistEdits() }
        assertEquals("Kept", PlaylistsApp.stored(id)!!.getString("name"))
    }

    @Test
    fun `a page of the add-songs sheet that cannot be fetched is reported as failed`() {
        // Delegates every TaskMarker member to the app's real task repository except getTasks,
        // which always throws IOException, so only page fetching fails.
        val offline = object : TaskMarker by PlaylistsApp.component.taskRepositoryProvider.get() as TaskMarker {
            override suspend fun getTasks(index: TaskPageIndex<Int>?, seed: String?, searchFilter: String?, types: List<String>?) =
                throw IOException("no connection")
        }
        // create() is cast to TaskPagedDataSource to reach its pageState.
        val source = TaskPagedDataSourceFactory(offline, null, null, null).create() as TaskPagedDataSource
        // Initial load of 50 items with placeholders off. Both callback overloads ignore their
        // data, because the failure is read from pageState.
        source.loadInitial(PageKeyedDataSource.LoadInitialParams(50, false), object : PageKeyedDataSource.LoadInitialCallback<TaskPageIndex<Int>, Task>() {
            override fun onResult(data: List<Task>, position: Int, totalCount: Int, previousPageKey: TaskPageIndex<Int>?, nextPageKey: TaskPageIndex<Int>?) = Unit
            override fun onResult(data: List<Task>, previousPageKey: TaskPageIndex<Int>?, nextPageKey: TaskPageIndex<Int>?) = Unit
        })
        // idle returns after 30 s even if the state never came; the assertion that follows is what
        // fails in that case.
        idle { source.pageState.value is DataFailed }
        assertTrue(source.pageState.value is DataFailed)
    }
}
