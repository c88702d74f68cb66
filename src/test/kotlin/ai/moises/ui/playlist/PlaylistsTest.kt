package ai.moises.ui.playlist

import ai.moises.ui.row
import ai.moises.ui.songsList
import ai.moises.ui.playlist.PlaylistsApp.idle
import ai.moises.ui.playlist.PlaylistsApp.listed
import ai.moises.ui.playlist.PlaylistsApp.viewModel
import ai.moises.ui.playlist.addsongtoplaylist.AddSongToPlaylistAdapter
import ai.moises.ui.playlist.addsongtoplaylist.AddSongToPlaylistFragment
import ai.moises.ui.playlist.addtoplaylist.AddTaskToPlaylistFragment
import ai.moises.ui.playlist.playlistaddoptions.PlaylistAddOptionFragment
import androidx.core.os.bundleOf
import ai.moises.ui.playlist.playlistslist.PlaylistListViewModel
import ai.moises.ui.playlist.shareplaylist.SharePlaylistFragment
import ai.moises.ui.playlist.shareplaylist.SharePlaylistScreenViewModel
import ai.moises.ui.playlist.shareplaylist.Success
import android.content.ClipboardManager
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import ai.moises.graphql.generated.AddTrackToPlaylistMutation
import kotlinx.coroutines.runBlocking
import ai.moises.R
import ai.moises.ui.MainActivity
import ai.moises.ui.waitFor
import ai.moises.ui.clickTag
import ai.moises.ui.fingerTap
import ai.moises.ui.tagged
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import ai.moises.testing.signIn
import ai.moises.testing.storeSignedInUser
import ai.moises.ui.playlist.createplaylist.CreatePlaylistDialogFragment
import ai.moises.ui.playlist.createplaylist.CreatePlaylistFragment
import ai.moises.ui.playlist.playlistslist.PlaylistListFragment
import ai.moises.ui.playlist.playlistslist.PlaylistsAdapter
import ai.moises.ui.playlist.playlistslist.PlaylistViewHolder
import ai.moises.ui.playlist.playlist.PlaylistFragment
import ai.moises.ui.tabnavigation.TabNavigationFragment
import android.view.View
import android.view.MotionEvent
import android.os.SystemClock
import android.os.Looper
import java.time.Duration
import ai.moises.utils.ClickDebounce
import ai.moises.utils.PermissionHelper
import org.robolectric.Shadows.shadowOf
import ai.moises.ui.playlist.editplaylist.EditPlaylistFragment
import ai.moises.ui.playlist.editplaylist.PlaylistDetailsViewHolder
import ai.moises.ui.playlist.editplaylist.TrackViewHolder
import ai.moises.ui.playlist.playlistmoreoptions.PlaylistMoreOptionsFragment
import ai.moises.ui.songslist.SongsListFragment
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import ai.moises.ui.playlist.playlisttaskmoreoptions.PlaylistTaskMoreOptionsFragment
import ai.moises.scalaui.component.toast.ScalaUIToast
import ai.moises.ui.playlist.invitemembers.InviteMembersFragment
import ai.moises.ui.leaveplaylist.LeavePlaylistDialogFragment
import ai.moises.ui.joinplaylist.JoinPlaylistFragment
import ai.moises.graphql.generated.JoinPlaylistMutation
import ai.moises.graphql.generated.UserDetailsQuery
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.testing.publish
import androidx.core.view.isVisible
import org.json.JSONObject
import ai.moises.domain.model.Playlist
import androidx.navigation.NavController
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import ai.moises.StartApp
import ai.moises.analytics.AnalyticsEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.analyticsclient.AnalyticsConfig
import ai.moises.analytics.analyticsclient.AnalyticsTracker
import ai.moises.ui.splashscreen.SplashScreen
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetwork
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri

/** The Playlists tab lists the user's playlists; playlists made, filled, renamed and deleted through their screens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as a device does, so that a row's centre lies where a finger finds it
class PlaylistsTest {

    /** A new user, signed in and with the profile the app keeps, so the app starts on its tabs; the uid. */
    private fun signedInUser(): String = signIn().also { storeSignedInUser(it) }

    /** The row that a list of playlists shows for the playlist [id]. */
    private fun RecyclerView.row(id: String): PlaylistViewHolder? =
        (adapter as PlaylistsAdapter?)?.currentList?.indexOfFirst { it.id == id }?.takeIf { it >= 0 }
            ?.let { findViewHolderForAdapterPosition(it) as PlaylistViewHolder? }

    /**
     * Lets the next tap through: taps within half a second of the last one (kept in statics that outlive
     * a test here, as a process does) are ignored, and the clock starts near zero in each test.
     */
    private fun readyToTap() {
        // Both debounce clocks are reset so that the last tap reads as time 0. With the clock near
        // 0, a tap at 0.2 s would still fall inside the half-second window, so the looper is idled
        // for a second first, which puts "now" past it.
        PermissionHelper.lastCheckTime = 0L
        ClickDebounce.lastClickTime = 0L
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The options sheet that the row's more button of the playlist [id] opens, once its [option] can be tapped. */
    private fun PlaylistListFragment.options(id: String, option: Int = R.id.edit_playlist_option): View {
        // The rows are read again on every check, since holders appear only after the adapter has
        // the playlist and the list is laid out.
        val rows = viewBinding.playlistRecyclerView
        waitFor("the playlist's row") { rows.row(id) != null }
        readyToTap()
        // The more button opens PlaylistMoreOptionsFragment as a child of this list fragment,
        // tagged with its class name.
        fingerTap(rows.row(id)!!.binding.playlistItemMoreButton)
        var sheet: View? = null
        waitFor("the playlist's options") {
            sheet = childFragmentManager.findFragmentByTag(PlaylistMoreOptionsFragment::class.java.name)?.view
            // The sheet's view can exist before its options have click listeners; waiting for the
            // listener on the requested option keeps the next tap from landing on a view that does
            // nothing.
            sheet?.findViewById<View>(option)?.hasOnClickListeners() == true
        }
        // Reset again, because the more-button tap just set the debounce clock and the caller's
        // next action is a tap on the option.
        readyToTap()
        return sheet!!
    }

    /** Taps the composable tagged [tag] under [view] at its bounds' centre, as a finger does, through the window of the compose view holding it. */
    private fun fingerTapTag(view: View, tag: String) {
        // Collects compose roots (RootForTest) depth first without descending into them; a plain
        // view that is no group gives an empty list.
        fun roots(v: View): List<View> = if (v is RootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        var compose: View? = null
        // Retried until some compose root's semantics contain the tag, since the content may not
        // be composed yet.
        waitFor(tag) { compose = roots(view).firstOrNull { tagged(it, tag) != null }; compose != null }
        // boundsInRoot is relative to the compose root, so the tap is sent to that root at the
        // centre of those bounds.
        val centre = tagged(compose!!, tag)!!.boundsInRoot.center
        fingerTap(compose!!, centre.x, centre.y)
    }

    /** The Playlists tab, opened with its item on the bottom bar, once its list is shown. */
    private fun MainActivity.playlistsTab(): PlaylistListFragment {
        var tabs: TabNavigationFragment? = null
        // The bottom bar is inside the tab navigation fragment, so that fragment must have its
        // view first.
        waitFor("the tab bar") { tabs = findTabNavigationFragment()?.takeIf { it.view != null }; tabs != null }
        tabs!!.viewBinding.bottomNavigation.findViewById<View>(R.id.tab_navigation)!!.performClick()
        var list: PlaylistListFragment? = null
        waitFor("the Playlists tab") {
            // Only a resumed PlaylistListFragment in the tab host counts; one not yet resumed is
            // skipped.
            list = tabs!!.navHostFragment?.childFragmentManager?.fragments?.filterIsInstance<PlaylistListFragment>()?.firstOrNull()?.takeIf { it.isResumed }
            list != null
        }
        return list!!
    }

    /** The playlist [id] opened with its row on the Playlists tab, once its songs are shown. */
    private fun MainActivity.openFromTab(id: String): PlaylistFragment {
        val list = playlistsTab().viewBinding.playlistRecyclerView
        waitFor("the playlist's row") { list.row(id) != null }
        readyToTap()
        // Tapping the row's item view opens the playlist's own screen in the tab host.
        fingerTap(list.row(id)!!.itemView)
        var screen: PlaylistFragment? = null
        waitFor("the playlist's songs") {
            screen = findTabNavigationFragment()?.navHostFragment?.childFragmentManager?.fragments?.filterIsInstance<PlaylistFragment>()?.firstOrNull()?.takeIf { it.isResumed }
            // The screen counts as open only once its view model has a non-empty task list, so
            // callers must give the playlist at least one song or this wait never succeeds.
            screen?.viewModel?.tasks?.value?.isNotEmpty() == true
        }
        return screen!!
    }

    @Test
    fun `the Playlists tab lists the user's playlists`() {
        signedInUser()
        // Both playlists exist before the activity starts, so the tab's first fetch already
        // includes them.
        val id = PlaylistsApp.playlist("Rehearsal")
        val other = PlaylistsApp.playlist("Gig")
        val tab = PlaylistsApp.startedActivity().playlistsTab()
        val rows = tab.viewBinding.playlistRecyclerView
        waitFor("the playlist's row") { rows.row(id) != null }
        assertEquals("Rehearsal", rows.row(id)!!.binding.playlistNameTxt.text.toString())
        // Exactly these two ids are listed, with no other playlist among them.
        assertEquals(setOf(id, other), (rows.adapter as PlaylistsAdapter).currentList.map { it.id }.toSet())
        // The header above the rows counts them.
        assertEquals("2 Playlists", tab.viewBinding.introTextView.text.toString())
    }

    @Test
    fun `a playlist the user joined as a guest is listed on the Playlists tab and left from its row's options`() {
        // Made before signedInUser, so that the app's user is the last one signed in with
        // FirebaseAuth.
        val (id, invite) = PlaylistsApp.sharedPlaylist(PlaylistsApp.otherPerson(), "Their jam")
        signedInUser()
        // Joining goes straight through the app's client, so the tab shows the joined playlist on
        // its first load.
        runBlocking { PlaylistsApp.apollo.mutation(JoinPlaylistMutation(invite)).execute() }
        val list = PlaylistsApp.startedActivity().playlistsTab()
        // Its row counts its songs and names who shared it (an anonymous account's name is its uid).
        waitFor("the playlist's row") { list.viewBinding.playlistRecyclerView.row(id) != null }
        assertEquals("0 songs  •  Shared by " + PlaylistsApp.stored(id)!!.getString("creator"), list.viewBinding.playlistRecyclerView.row(id)!!.binding.playlistItemTotalSongs.text.toString())
        // The leave option is passed to options, so it waits until that option has a listener
        // before the click.
        list.options(id, R.id.leave_playlist_option).findViewById<View>(R.id.leave_playlist_option)!!.performClick()
        val sheet = list.childFragmentManager.findFragmentByTag(PlaylistMoreOptionsFragment::class.java.name)!!
        var leave: LeavePlaylistDialogFragment? = null
        waitFor("the leave dialog") {
            // The leave dialog is a child of the options sheet, not of the list fragment, and it
            // counts once its view exists.
            leave = (sheet.childFragmentManager.findFragmentByTag(LeavePlaylistDialogFragment::class.java.name) as LeavePlaylistDialogFragment?)?.takeIf { it.view != null }
            leave != null
        }
        // The button labelled leave, tapped.
        val leaveButton = (leave!!.requireView() as ViewGroup).touchables.single { (it as? TextView)?.text == leave!!.getString(R.string.playlist_leave) }
        readyToTap()
        leaveButton.performClick()
        waitFor("the user gone from the playlist's guests") { PlaylistsApp.stored(id)!!.getJSONArray("guests").length() == 0 }
        waitFor("the playlist gone from the tab") { (list.viewBinding.playlistRecyclerView.adapter as PlaylistsAdapter).currentList.none { it.id == id } }
    }

    @Test
    fun `a playlist made with the Playlists tab's create button is listed and kept by the backend`() {
        val uid = signedInUser()
        val activity = PlaylistsApp.startedActivity()
        readyToTap()
        activity.playlistsTab().viewBinding.newPlaylistButton.performClick()
        var create: CreatePlaylistFragment? = null
        waitFor("the create playlist screen") {
            create = activity.supportFragmentManager.findFragmentByTag(CreatePlaylistDialogFragment::class.java.name)
                ?.childFragmentManager?.fragments?.filterIsInstance<CreatePlaylistFragment>()?.firstOrNull()?.takeIf { it.isResumed }
            create != null
        }
        // Spaces around the name are typed on purpose; the lookup below searches for "Gig night",
        // so it is the trimmed title that must reach the backend.
        create!!.viewBinding.playlistNameInput.setText("  Gig night ")
        readyToTap()
        create!!.viewBinding.createButton.performClick()
        // The new id is not known in advance, so this lambda scans all stored playlists for the
        // trimmed name and runs again on each check.
        val id = { PlaylistsApp.state().getJSONObject("playlists").let { all -> all.keys().asSequence().firstOrNull { all.getJSONObject(it).getString("name") == "Gig night" } } }
        waitFor("the playlist on the backend") { id() != null }
        // The stored creator is the signed-in user's uid.
        assertEquals(uid, PlaylistsApp.stored(id()!!)!!.getString("creator"))
        // The new playlist opens on its own screen; back on the tab, the list shows it.
        waitFor("the create screen closed") { activity.supportFragmentManager.findFragmentByTag(CreatePlaylistDialogFragment::class.java.name) == null }
        // Back is pressed only once the create dialog is gone, so it leaves the newly opened
        // playlist screen.
        activity.onBackPressedDispatcher.onBackPressed()
        val list = activity.playlistsTab()
        waitFor("the new playlist listed") { (list.viewBinding.playlistRecyclerView.adapter as PlaylistsAdapter).currentList.any { it.id == id() } }
    }

    @Test
    fun `a song added to a playlist from its options sheet is listed in the playlist`() {
        signedInUser()
        // The playlist is created first, then the song, as a pair.
        val (playlistId, taskId) = PlaylistsApp.playlist("Covers") to PlaylistsApp.track()
        val activity = PlaylistsApp.startedActivity()
        var library: SongsListFragment? = null
        // Waits until the library list has a row for the new task; the fragment is stored only
        // when it has that row.
        waitFor("the song in the library") { library = activity.supportFragmentManager.songsList()?.takeIf { it.row(taskId) != null }; library != null }
        readyToTap()
        library!!.row(taskId)!!.binding.moreButton.performClick()
        var sheet: View? = null
        // The song's options sheet is looked up on the library fragment's child manager by the
        // literal tag "ai.moises.ui.songmoreoptions".
        waitFor("the song's options") { sheet = (library!!.childFragmentManager.findFragmentByTag("ai.moises.ui.songmoreoptions") as DialogFragment?)?.view; sheet != null }
        readyToTap()
        sheet!!.findViewById<View>(R.id.add_to_playlist_option_005c)!!.performClick()
        var picker: AddTaskToPlaylistFragment? = null
        waitFor("the playlists to add to") {
            picker = activity.supportFragmentManager.fragments.filterIsInstance<AddTaskToPlaylistFragment>().firstOrNull()
            // Both the playlist's row and the picker view model's task must be ready before the
            // row is tapped.
            picker?.viewBinding?.playlistRecyclerView?.row(playlistId) != null && picker!!.viewModel.task != null
        }
        readyToTap()
        fingerTap(picker!!.viewBinding.playlistRecyclerView.row(playlistId)!!.itemView)
        waitFor("the song in the playlist") { PlaylistsApp.stored(playlistId)!!.getJSONArray("edges").length() > 0 }
        // The first stored edge of the playlist holds the added task's id.
        assertEquals(taskId, PlaylistsApp.stored(playlistId)!!.getJSONArray("edges").getJSONObject(0).getString("trackId"))
        // The playlist, opened from the Playlists tab, lists the song.
        val list = activity.playlistsTab().viewBinding.playlistRecyclerView
        waitFor("the playlist's row") { list.row(playlistId) != null }
        readyToTap()
        fingerTap(list.row(playlistId)!!.itemView)
        var screen: PlaylistFragment? = null
        waitFor("the playlist's songs") {
            // Unlike openFromTab, this does not require the screen to be resumed, only that its
            // tasks have loaded.
            screen = activity.findTabNavigationFragment()?.navHostFragment?.childFragmentManager?.fragments?.filterIsInstance<PlaylistFragment>()?.firstOrNull()
            screen?.viewModel?.tasks?.value?.isNotEmpty() == true
        }
        // Only that one song is listed, in a playlist that had no songs before.
        assertEquals(listOf(taskId), screen!!.viewModel.tasks.value!!.map { it.id })
    }

    @Test
    fun `a playlist renamed in its edit screen is saved`() {
        signedInUser()
        val id = PlaylistsApp.playlist("Draft")
        val list = PlaylistsApp.startedActivity().playlistsTab()
        list.options(id).findViewById<View>(R.id.edit_playlist_option)!!.performClick()
        var edit: EditPlaylistFragment? = null
        // Position 0 of the edit list is the details header holding the title field; the lambda
        // finds it again on each call, since holders can be rebound.
        val title = { (edit?.viewBinding?.recyclerView?.findViewHolderForAdapterPosition(0) as PlaylistDetailsViewHolder?)?.binding?.inputTitle }
        waitFor("the edit screen") {
            edit = list.childFragmentManager.fragments.filterIsInstance<EditPlaylistFragment>().firstOrNull()
            // The edit state must have loaded as well as the field, so the typed title has a state
            // to go into.
            title() != null && edit!!.viewModel.playlistEditInteractor.changesState.value != null
        }
        title()!!.setText("Final")
        // Typing the new title is what enables save; the tap waits for that.
        waitFor("the save button enabled") { edit!!.viewBinding.saveButton.isEnabled }
        readyToTap()
        edit!!.viewBinding.saveButton.performClick()
        waitFor("the new name on the backend") { PlaylistsApp.stored(id)!!.getString("name") == "Final" }
    }

    @Test
    fun `a song tapped in the edit screen is unticked and removed on save`() {
        signedInUser()
        val id = PlaylistsApp.playlist("Trim")
        val songs = listOf(PlaylistsApp.track("/music/first.wav"), PlaylistsApp.track("/music/second.wav"))
        // Songs are added in list order, so the first song is the first in the edit list.
        runBlocking { songs.forEach { PlaylistsApp.apollo.mutation(AddTrackToPlaylistMutation(id, it)).execute() } }
        val list = PlaylistsApp.startedActivity().playlistsTab()
        list.options(id).findViewById<View>(R.id.edit_playlist_option)!!.performClick()
        var edit: EditPlaylistFragment? = null
        // The first song's row, after the details header.
        val row = { edit?.viewBinding?.recyclerView?.findViewHolderForAdapterPosition(1) as TrackViewHolder? }
        waitFor("the edit screen's songs") {
            edit = list.childFragmentManager.fragments.filterIsInstance<EditPlaylistFragment>().firstOrNull()
            row() != null && edit!!.viewModel.playlistEditInteractor.changesState.value != null
        }
        // The song expected to go is the adapter's first item, which is the one shown at position
        // 1 after the header.
        val gone = edit!!.tracksAdapter!!.currentList[0].taskId
        readyToTap()
        row()!!.itemView.performClick()
        // Tapping a ticked song unticks it, which shows as its check no longer being selected.
        waitFor("the song unticked") { row()?.binding?.check?.isSelected == false }
        // Before saving, deleteSet holds exactly that one task id.
        assertEquals(setOf(gone), edit!!.viewModel.playlistEditInteractor.changesState.value!!.deleteSet)
        waitFor("the save button enabled") { edit!!.viewBinding.saveButton.isEnabled }
        readyToTap()
        edit!!.viewBinding.saveButton.performClick()
        val edges = { PlaylistsApp.stored(id)!!.getJSONArray("edges") }
        waitFor("the song removed on the backend") { edges().length() == 1 }
        // songs - gone leaves the single remaining id, which must be the one stored edge.
        assertEquals(songs - gone, listOf(edges().getJSONObject(0).getString("trackId")))
    }

    @Test
    fun `a playlist deleted from its options leaves the backend and the Playlists tab`() {
        signedInUser()
        val id = PlaylistsApp.playlist("Old")
        val list = PlaylistsApp.startedActivity().playlistsTab()
        list.options(id).findViewById<View>(R.id.delete_playlist_option)!!.performClick()
        val sheet = list.childFragmentManager.findFragmentByTag(PlaylistMoreOptionsFragment::class.java.name)!!
        var confirm: View? = null
        waitFor("the delete confirmation") {
            // The confirmation is any dialog fragment under the sheet whose dialog has the primary
            // button R.id.mstrBtPrimary; the first such button is taken.
            confirm = sheet.childFragmentManager.fragments.firstNotNullOfOrNull { (it as? DialogFragment)?.dialog?.findViewById<View>(R.id.mstrBtPrimary) }
            confirm != null
        }
        confirm!!.performClick()
        waitFor("the playlist gone from the backend") { PlaylistsApp.stored(id) == null }
        waitFor("the playlist gone from the tab") { (list.viewBinding.playlistRecyclerView.adapter as PlaylistsAdapter).currentList.none { it.id == id } }
    }

    @Test
    fun `a playlist shared through its screen's invite button is open to invitations`() {
        signedInUser()
        val id = PlaylistsApp.playlist("Band")
        // With a song, the playlist's header shows its invite button.
        runBlocking { PlaylistsApp.apollo.mutation(AddTrackToPlaylistMutation(id, PlaylistsApp.track())).execute() }
        val screen = PlaylistsApp.startedActivity().openFromTab(id)
        // The invite button is a composable, so it is found by its test tag and tapped at its
        // centre.
        fingerTapTag(screen.requireView(), "playlist_invite_button")
        var sheet: SharePlaylistFragment? = null
        waitFor("the share sheet") {
            // The share sheet is a child of the playlist screen, tagged with its class name, and
            // counts once its view exists.
            sheet = (screen.childFragmentManager.findFragmentByTag(SharePlaylistFragment::class.java.name) as SharePlaylistFragment?)?.takeIf { it.view != null }
            sheet != null
        }
        // Toggling the share switch turns sharing on for the playlist.
        clickTag(sheet!!.requireView(), "share_setlist_switch")
        waitFor("the playlist shared on the backend") { PlaylistsApp.stored(id)!!.getBoolean("shared") }
        // The sheet's view model is taken from the sheet's own store by scanning its keys, so the
        // test reads the instance the sheet uses.
        val shareViewModel = sheet!!.viewModelStore.let { store -> store.keys().firstNotNullOf { store[it] as? SharePlaylistScreenViewModel } }
        // Success is awaited so the invite exists before Copy link runs.
        waitFor("the share's answer") { shareViewModel.uiState.value.shareState == Success }
        // Copy link, right after sharing is turned on, copies the playlist's invite link.
        fun button(node: SemanticsNode): SemanticsNode? = node.takeIf { SemanticsActions.OnClick in it.config } ?: node.children.firstNotNullOfOrNull(::button)
        // The tagged node may not carry the click action itself, so button searches it and its
        // children depth first for the first node with OnClick, and that action is invoked
        // directly.
        button(tagged(sheet!!.requireView(), "share_setlist_copy_link")!!)!!.config[SemanticsActions.OnClick].action!!.invoke()
        val copied = sheet!!.requireContext().getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        // Only the copied text's last line is compared: the invite deep link resource with
        // [INVITE_ID] replaced by the stored invite.
        assertEquals(sheet!!.getString(R.string.deeplink_playlist_invite).replace("[INVITE_ID]", PlaylistsApp.stored(id)!!.getString("invite")), copied.substringAfterLast('\n'))
    }

    @Test
    fun `a library song picked in the add-songs sheet of the playlist's add button joins the playlist`() {
        signedInUser()
        val id = PlaylistsApp.playlist("Picks")
        // With a song, the playlist's header shows its add button.
        val first = PlaylistsApp.track("/music/first.wav")
        // The first song is added before the app starts, so the playlist opens with songs and the
        // add button shows.
        runBlocking { PlaylistsApp.apollo.mutation(AddTrackToPlaylistMutation(id, first)).execute() }
        val taskId = PlaylistsApp.track("/music/second.wav")
        val screen = PlaylistsApp.startedActivity().openFromTab(id)
        // The add button is a composable reached by its tag, which opens PlaylistAddOptionFragment
        // under the screen.
        fingerTapTag(screen.requireView(), "playlist_add_song_button")
        var option: View? = null
        waitFor("the add options") {
            option = screen.childFragmentManager.fragments.filterIsInstance<PlaylistAddOptionFragment>().firstOrNull()?.view
                ?.findViewById<View>(R.id.add_from_library_option)?.takeIf { it.hasOnClickListeners() }
            option != null
        }
        readyToTap()
        option!!.performClick()
        var sheet: AddSongToPlaylistFragment? = null
        // index is -1 while the sheet or its adapter is missing, or while the song is not yet in
        // its list; the adapter's items may be null, hence it?.id.
        val index = { (sheet?.viewBinding?.addSongsPlaylistRecyclerView?.adapter as AddSongToPlaylistAdapter?)?.currentList?.indexOfFirst { it?.id == taskId } ?: -1 }
        waitFor("the library song in the add-songs sheet") {
            // isViewInflated must be true, since viewBinding is read from the sheet.
            sheet = screen.childFragmentManager.fragments.filterIsInstance<AddSongToPlaylistFragment>().firstOrNull()?.takeIf { it.isViewInflated }
            index() >= 0
        }
        // The song's row, as the list shows it, is tapped.
        val list = sheet!!.viewBinding.addSongsPlaylistRecyclerView
        val adapter = list.adapter as AddSongToPlaylistAdapter
        // A holder of view type 0 is created and bound to the song's index, and its item view is
        // clicked, rather than one found on screen.
        val row = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, index()) }
        row.itemView.performClick()
        // Two edges are expected: the first song and this one, appended at index 1.
        waitFor("the song in the playlist") { PlaylistsApp.stored(id)!!.getJSONArray("edges").length() == 2 }
        assertEquals(taskId, PlaylistsApp.stored(id)!!.getJSONArray("edges").getJSONObject(1).getString("trackId"))
        // The sheet closed, the open playlist lists the added song after the first.
        sheet!!.dismiss()
        // After the sheet closes, the open screen's tasks are the first song, then the added one.
        waitFor("both songs on the open playlist") { screen.viewModel.tasks.value?.map { it.id } == listOf(first, taskId) }
    }

    @Test
    fun `the third song dragged by its handle to the top of the edit screen is moved there on save`() {
        signedInUser()
        val id = PlaylistsApp.playlist("Order")
        val songs = listOf("first", "second", "third").map { PlaylistsApp.track("/music/$it.wav") }
        runBlocking { songs.forEach { PlaylistsApp.apollo.mutation(AddTrackToPlaylistMutation(id, it)).execute() } }
        val list = PlaylistsApp.startedActivity().playlistsTab()
        list.options(id).findViewById<View>(R.id.edit_playlist_option)!!.performClick()
        var edit: EditPlaylistFragment? = null
        // The songs' rows follow the details header.
        val row = { position: Int -> edit?.viewBinding?.recyclerView?.findViewHolderForAdapterPosition(position) as TrackViewHolder? }
        waitFor("the edit screen's songs") {
            edit = list.childFragmentManager.fragments.filterIsInstance<EditPlaylistFragment>().firstOrNull()
            // Position 0 is the header, so row(3) is the third song; once it exists, all three
            // rows are laid out.
            row(3) != null && edit!!.viewModel.playlistEditInteractor.changesState.value != null
        }
        val rows = edit!!.viewBinding.recyclerView
        // The finger on the third song's handle, moved up a row at a time to the first song's place, and lifted.
        val handle = row(3)!!.binding.dragHandle
        // The handle's centre in the RecyclerView's frame is its window position minus the list's,
        // plus half its size. For example, a handle at window x 900 and 48 wide, in a list at
        // window x 0, gives x 924.
        val x = handle.width / 2f + IntArray(2).also(handle::getLocationInWindow)[0] - IntArray(2).also(rows::getLocationInWindow)[0]
        var y = handle.height / 2f + IntArray(2).also(handle::getLocationInWindow)[1] - IntArray(2).also(rows::getLocationInWindow)[1]
        // Each event has down time 0, the current uptime, the fixed x and the current y.
        fun touch(action: Int) = rows.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN)
        // Twenty steps of a tenth of the first song's row height each, two rows up in all, with
        // the looper idled after every move so that the drag can swap rows as it passes them.
        repeat(2) {
            repeat(10) { y -= row(1)!!.itemView.height / 10f; touch(MotionEvent.ACTION_MOVE); idle() }
        }
        // Lifting the finger ends the drag; the move from position 3 to 1 is then a pending edit
        // that enables save.
        touch(MotionEvent.ACTION_UP)
        waitFor("the save button enabled") { edit!!.viewBinding.saveButton.isEnabled }
        readyToTap()
        edit!!.viewBinding.saveButton.performClick()
        // The stored edges are read in order as a list of task ids.
        val edges = { PlaylistsApp.stored(id)!!.getJSONArray("edges").let { e -> List(e.length()) { e.getJSONObject(it).getString("trackId") } } }
        // The expected order is third, first, second.
        waitFor("the third song first on the backend") { edges() == listOf(songs[2], songs[0], songs[1]) }
    }

    @Test
    fun `a playlist tapped on the Playlists tab opens on its own screen with its songs`() {
        signedInUser()
        val (id, taskId) = PlaylistsApp.playlist("Opener") to PlaylistsApp.track()
        runBlocking { PlaylistsApp.apollo.mutation(AddTrackToPlaylistMutation(id, taskId)).execute() }
        // A second song in the library but not in the playlist, so the screen must list only the
        // playlist's one song.
        PlaylistsApp.track("/music/not-in-the-playlist.wav")
        val screen = PlaylistsApp.startedActivity().openFromTab(id)
        // The playlist data carries the name given at creation.
        assertEquals("Opener", screen.viewModel.playlistData.value!!.name)
        waitFor("the song in the screen's list") { screen.uploadTaskAdapter?.currentList?.map { it.id } == listOf(taskId) }
        // The list is shown and the empty state hidden.
        assertEquals(true to false, screen.viewBinding.run { playlistTracksRecyclerView.isVisible to playlistEmptyLibraryContainer.isVisible })
        // The header above the songs counts them.
        waitFor("the songs' count") { tagged(screen.requireView(), "playlist_number_of_songs")?.config?.getOrNull(SemanticsProperties.Text)?.joinToString() == "1 Song" }
    }

    @Test
    fun `leaving a playlist's screen with back reports the visit`() {
        signedInUser()
        val id = PlaylistsApp.playlist("Visited")
        runBlocking { PlaylistsApp.apollo.mutation(AddTrackToPlaylistMutation(id, PlaylistsApp.track())).execute() }
        // A synchronized list, since events may be registered off the main thread; toList() takes
        // a copy for each check.
        val sent = java.util.Collections.synchronizedList(mutableListOf<AnalyticsEvent>())
        val client = object : AnalyticsTracker {
            override fun register(event: AnalyticsEvent) { sent += event }
            override suspend fun identify(userId: String?, config: AnalyticsConfig?) {}
            override fun start() {}
        }
        // The fake tracker is added to AnalyticsManager's shared client list, which outlives the
        // test, and it is removed at the end.
        AnalyticsManager.clients += client
        val screen = PlaylistsApp.startedActivity().openFromTab(id)
        // Back leaves the playlist's screen, which is what reports the visit.
        screen.requireActivity().onBackPressedDispatcher.onBackPressed()
        // The visit is an event named playlist_interacted whose bundle has this playlist's id.
        waitFor("the visit reported") { sent.toList().any { it.name == "playlist_interacted" && it.bundle.getString("playlist_id") == id } }
        AnalyticsManager.clients -= client
    }

    @Test
    fun `a song removed through its menu on the playlist's screen leaves the playlist and the other song stays listed`() {
        signedInUser()
        val id = PlaylistsApp.playlist("Setlist")
        val songs = listOf(PlaylistsApp.track("/music/first.wav"), PlaylistsApp.track("/music/second.wav"))
        runBlocking { songs.forEach { PlaylistsApp.apollo.mutation(AddTrackToPlaylistMutation(id, it)).execute() } }
        val screen = PlaylistsApp.startedActivity().openFromTab(id)
        // The first song's row, as the list shows it.
        val adapter = screen.uploadTaskAdapter!!
        // The first song's holder is created with view type 0 and bound to position 0.
        val row = adapter.createViewHolder(screen.viewBinding.playlistTracksRecyclerView, 0).also { adapter.bindViewHolder(it, 0) }
        // The bound holder's taskItem names the song that will be removed.
        val removed = row.taskItem!!.id
        readyToTap()
        row.binding.moreButton.performClick()
        var options: PlaylistTaskMoreOptionsFragment? = null
        waitFor("the song's options") {
            options = screen.childFragmentManager.fragments.filterIsInstance<PlaylistTaskMoreOptionsFragment>().firstOrNull()?.takeIf { it.view != null }
            // The remove option counts only once its click listener is set.
            options?.optionsBinding?.removeFromPlaylistOption?.hasOnClickListeners() == true
        }
        readyToTap()
        options!!.optionsBinding.removeFromPlaylistOption.performClick()
        val edges = { PlaylistsApp.stored(id)!!.getJSONArray("edges") }
        waitFor("the song removed on the backend") { edges().length() == 1 }
        // songs - removed is the single song that stays, which must be the one stored edge.
        assertEquals(songs - removed, listOf(edges().getJSONObject(0).getString("trackId")))
        // The open screen's tasks shrink to that same song.
        waitFor("the other song still listed") { screen.viewModel.tasks.value?.map { it.id } == songs - removed }
        // The toast that tells of it; back pressed while it shows, and its time run out after, leave the app running.
        val toast = screen.childFragmentManager.findFragmentByTag(ScalaUIToast::class.java.name) as DialogFragment
        // The toast is found by ScalaUIToast's class name under the screen, and its text view
        // shows the removed-song message.
        assertEquals(screen.getString(R.string.removed_song_from_the_playlist), toast.requireView().findViewById<TextView>(R.id.scala_uitoast_0526)!!.text.toString())
        screen.requireActivity().onBackPressedDispatcher.onBackPressed()
        // The looper is idled for the short toast's whole duration, so its timeout runs after back
        // has been pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ScalaUIToast.ToastDuration.Short.duration))
        // Neither the toast nor the playlist's screen is still added.
        assertEquals(false, toast.isAdded || screen.isAdded)
    }

    @Test
    fun `an invite link opening the app opens the join screen, which joins the user as a guest and opens the playlist`() {
        // The owner signs in and shares first, so that the app's user is signed in last.
        val (id, invite) = PlaylistsApp.sharedPlaylist(PlaylistsApp.otherPerson(), "Open jam")
        val uid = signedInUser()
        // JoinSetlist is turned on for this user before the app starts.
        publish("flags", JSONObject().put("flags", JSONObject().put(AppFeatureConfig.JoinSetlist.key.value, true)), uid)
        // The owner's invite link, as the share sheet writes it, opening the app: Android gives it to the launcher, which hands it to MainActivity.
        val app = RuntimeEnvironment.getApplication()
        val link = app.getString(R.string.deeplink_playlist_invite).replace("[INVITE_ID]", invite)
        val activity = StartApp.start(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClassName(app, SplashScreen::class.java.name)) as MainActivity
        // The network is reported up here because this activity was not made through
        // PlaylistsApp.activity().
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        var tabs: NavController? = null
        // A current destination must exist before a listener is added to the tab host's
        // NavController.
        waitFor("the tabs") { tabs = activity.findTabNavigationFragment()?.navHostFragment?.navController?.takeIf { it.currentDestination != null }; tabs != null }
        val opened = mutableListOf<Playlist>()
        // Records every Playlist passed to playlistFragment, so the test can tell that the joined
        // one was opened even if the current screen changes later.
        tabs!!.addOnDestinationChangedListener { _, destination, arguments ->
            if (destination.id == R.id.playlistFragment) opened += arguments!!.getParcelable<Playlist>("playlist")!!
        }
        var join: JoinPlaylistFragment? = null
        waitFor("the join screen") { join = activity.supportFragmentManager.fragments.filterIsInstance<JoinPlaylistFragment>().firstOrNull()?.takeIf { it.view != null }; join != null }
        // Tapping the join button, by its tag, asks the backend to join through the invite.
        clickTag(join!!.requireView(), "joinst_setlist_join")
        waitFor("the user among the playlist's guests") { PlaylistsApp.stored(id)!!.getJSONArray("guests").let { it.length() == 1 && it.getString(0) == uid } }
        waitFor("the joined playlist's screen") { opened.any { it.id == id } }
        // The guest's library is empty: once the screen has found that, adding is disabled and the joined playlist stays shown.
        val screen = { activity.findTabNavigationFragment()?.navHostFragment?.childFragmentManager?.fragments?.filterIsInstance<PlaylistFragment>()?.firstOrNull() }
        // The wait stops either when add is disabled or when the tabs have left the playlist
        // screen; the assertion that follows tells these two cases apart.
        waitFor("the library checked") { screen()?.view?.findViewById<View>(R.id.playlistAddSong)?.isEnabled == false || tabs!!.currentDestination!!.id != R.id.playlistFragment }
        assertEquals(R.id.playlistFragment, tabs!!.currentDestination!!.id)
    }

    @Test
    fun `a person met in another playlist is suggested by the invite sheet of the playlist's screen and is invited`() {
        val friend = PlaylistsApp.otherPerson()
        // The friend's id is read from the backend before the app's user signs in.
        val friendId = runBlocking { friend.query(UserDetailsQuery()).execute().data!!.user!!.id }
        val uid = signedInUser()
        // SetlistMemberManagementOnMobile is turned on for this user before the app starts.
        publish("flags", JSONObject().put("flags", JSONObject().put(AppFeatureConfig.SetlistMemberManagementOnMobile.key.value, true)), uid)
        // The user shares Duo and the friend joins it, so the friend is someone the user has met
        // in a playlist.
        val (_, invite) = PlaylistsApp.sharedPlaylist(PlaylistsApp.apollo, "Duo")
        runBlocking { friend.mutation(JoinPlaylistMutation(invite)).execute() }
        // A second playlist, the one the friend is invited to; its song lets the invite button
        // show.
        val id = PlaylistsApp.playlist("Trio")
        runBlocking { PlaylistsApp.apollo.mutation(AddTrackToPlaylistMutation(id, PlaylistsApp.track())).execute() }
        val screen = PlaylistsApp.startedActivity().openFromTab(id)
        fingerTapTag(screen.requireView(), "playlist_invite_button")
        var sheet: InviteMembersFragment? = null
        waitFor("the invite sheet") { sheet = screen.childFragmentManager.fragments.filterIsInstance<InviteMembersFragment>().firstOrNull()?.takeIf { it.view != null }; sheet != null }
        // The first suggestion's invite button.
        clickTag(sheet!!.requireView(), "invite_members_invite_button_0")
        waitFor("the friend invited on the backend") { PlaylistsApp.stored(id)!!.getJSONArray("invited").length() > 0 }
        assertEquals(friendId, PlaylistsApp.stored(id)!!.getJSONArray("invited").getString(0))
    }
}
