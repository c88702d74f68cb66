/*
 * Drives MainActivity's upload paths under Robolectric: the upload screen for free users, the
 * upload-blocked dialog, shared, picked and imported files, the choice and submit of stems, and
 * the library's status rows. Most tests sign a user in through Uploads, launch the activity with
 * mainActivity and find each screen by its fragment tag. They poll with Uploads.until because
 * fragments, view models and backend answers arrive after the calls that start them. Tests that
 * submit call Uploads.workManager before the activity opens and Uploads.submissions after the
 * submit tap, and only then read the user's tasks from the backend.
 */
package ai.moises.ui

import ai.moises.analytics.TaskEvent
import ai.moises.data.DataFetchStrategy
import ai.moises.data.dataupdate.task.TaskDataUpdate
import ai.moises.data.model.Task
import ai.moises.data.pagination.DefaultPaginationHandler
import ai.moises.data.pagination.PaginationHandlerProvider
import ai.moises.data.pagination.UpdateAwarePaginationHandler
import ai.moises.data.repository.taskrepository.TaskPaginationSource
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import app.importurl.ImportUrlFragment
import app.utils.PlatformBridge
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import ai.moises.data.DataLoaded
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.TaskStatus
import ai.moises.ui.songslist.SongsListFragment
import ai.moises.service.worker.Uploads
import ai.moises.ui.selecttracks.SelectTracksFragment
import ai.moises.data.model.SeparationOptionItem
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.testing.PlayStore
import org.junit.After
import org.junit.Before
import org.robolectric.annotation.Config
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import ai.moises.ui.selecttracks.SubmitTaskInteractor
import ai.moises.ui.uploadtrack.UploadTrackFragment
import ai.moises.ui.tabnavigation.TabNavigationFragment
import android.content.Intent
import android.view.View
import ai.moises.R
import ai.moises.data.model.TaskSubmissionDetails
import androidx.work.WorkInfo
import java.io.File
import ai.moises.ui.importurl.ImportURLFragment
import androidx.core.view.isVisible
import android.net.Uri
import android.os.Looper
import androidx.core.os.bundleOf
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The upload screens as MainActivity opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayStore::class])
class UploadTest {
    /**
     * Runs before each test; the class config also installs PlayStore as a Robolectric shadow for
     * the whole class.
     */
    @Before
    fun device() = PlayStore.useStoreService()

    /**
     * Runs after each test, even a failed one, so activities launched by one test are closed
     * before the next starts.
     */
    @After
    fun close() = closeActivities()

    /**
     * Runs every task queued so far on the main looper, such as posted fragment transactions;
     * Robolectric's paused looper holds them until asked.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Launches MainActivity, optionally with an intent, after ai.moises.testing.installed.
     */
    private fun mainActivity(intent: Intent? = null): MainActivity {
        ai.moises.testing.installed()
        // Uploads.online is called only after launch, and idle then runs the work posted during
        // the launch.
        return launch(MainActivity::class.java, intent).also { Uploads.online(); idle() }
    }

    @Test
    fun `a free user with uploads left gets the upload screen with five credits`() {
        Uploads.signIn()
        val activity = mainActivity()
        activity.openUploadScreen(TaskEvent.UploadSource.Library)
        // The lambda yields null until a fragment with this literal tag is added, so the lookup
        // depends on the exact tag string the app uses.
        val screen = Uploads.until { activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.search.UploadTrackFragment") as UploadTrackFragment? }
        // The safe cast gives null while the state is not yet DataLoaded, so the wait lasts until
        // a value arrives, here the five uploads left.
        assertEquals(5, Uploads.until { (screen.viewModel.stateData.value as? DataLoaded<*>)?.value })
        // A free user is told of the time limit on songs, the subscription plans named in it.
        val banner = Uploads.until { activity.viewBinding.bannerContainer.findViewById<android.widget.TextView>(R.id.title_051c) }
        assertEquals("On the free plan, each song is processed up to a time limit. See our subscription plans to process whole songs.", banner.text.toString())
    }

    @Test
    fun `a tap on an empty spot of the upload screen stays on it, home's tab beneath unchanged`() {
        Uploads.signIn()
        val activity = mainActivity()
        activity.openUploadScreen(TaskEvent.UploadSource.Library)
        val screen = Uploads.until { activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.search.UploadTrackFragment") as UploadTrackFragment? }
        // Waits only for the loaded state, so the screen's layout is in place before the banner
        // and the tap below.
        Uploads.until { screen.viewModel.stateData.value as? DataLoaded<*> }
        // The free plan's banner lies over the tab bar: the user closes it first.
        val banner = activity.viewBinding.bannerContainer as View
        fingerTap(Uploads.until { banner.findViewById<View>(R.id.close_button_00f4) })
        // The button counts as gone when it is detached (findViewById returns null) or no longer
        // shown.
        waitFor("the banner closed") { banner.findViewById<View>(R.id.close_button_00f4)?.isShown != true }
        // The spot of the upload screen over home's Playlists tab, where the screen has no control.
        val tab = activity.findViewById<View>(TabNavigationFragment.TabItem.PLAYLISTS.itemId)!!
        // Subtracts the screen's window position from the tab's, giving the tab's offset inside
        // the screen's root; e.g. tab at (540, 2200) and screen at (0, 100) gives (540, 2100).
        val spot = IntArray(2).also(tab::getLocationInWindow).zip(IntArray(2).also(screen.requireView()::getLocationInWindow)) { t, s -> t - s }
        // Taps the tab's centre in the screen's own coordinates, so the touch is delivered to the
        // upload screen that covers the tab.
        fingerTap(screen.requireView(), spot[0] + tab.width / 2f, spot[1] + tab.height / 2f)
        // HOME stays selected only if the touch did not reach the tab bar beneath the screen.
        assertEquals(TabNavigationFragment.TabItem.HOME, activity.findTabNavigationFragment()!!.selectedTab)
    }

    @Test
    fun `a free user past the month's uploads gets the upload-blocked dialog, whose subscribe button opens the paywall`() {
        // A new process: the store SDK that an earlier test configured would load the paywall's plans before the log-in.
        PlayStore.newProcess()
        // The returned uid is used below to read this user's tasks from the backend.
        val uid = Uploads.signIn()
        Uploads.workManager()
        mainActivity() // the app is online once its activity sees the network
        // Submits five tasks through SubmitTaskInteractor directly, without the UI, named
        // song0.wav to song4.wav, to use up the five uploads the first test counts.
        repeat(5) { SubmitTaskInteractor(Uploads.app)(TaskSubmissionDetails(Uploads.song("song$it.wav"), taskSeparationType = TaskSeparationType.VocalsOthers, playlistId = null)) }
        Uploads.submissions()
        // Checks the setup itself, so a failure here points at submission rather than at the
        // dialog.
        assertEquals(5, Uploads.tasksOf(uid).size)
        // A fresh activity for the screen under test; the one launched above only brought the app
        // online.
        val activity = mainActivity()
        activity.openUploadScreen(TaskEvent.UploadSource.Library)
        // The upload screen, told by the backend that no upload is left, hands the activity the upload-blocked dialog.
        val blocked = Uploads.until { activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.common.UploadBlockedDialog")?.view }
        // It says why, above its subscribe button.
        assertEquals(activity.getString(R.string.upload_blocked_title), blocked.findViewById<android.widget.TextView>(R.id.secondary_text_view)!!.text.toString())
        Uploads.readyToTap()
        fingerTap(blocked.findViewById<View>(R.id.cta_button)!!)
        // The first lambda describes the activity's state through held, for the failure when the
        // paywall's host fragment never appears.
        Uploads.until({ held(activity) }) { activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.pricingpagehost.PricingPageHostFragment") }
    }

    /** What [activity] holds when a screen does not come: its fragments (dialogs: showing), back stack, the network, a message shown, the clicks' debounce. */
    private fun held(activity: MainActivity): String {
        val manager = activity.supportFragmentManager
        // Each fragment prints its tag and, for a DialogFragment with a dialog, whether it is
        // showing; other fragments, and dialog fragments with no dialog yet, print isResumed.
        val fragments = manager.fragments.joinToString { "${it.tag} ${(it as? androidx.fragment.app.DialogFragment)?.dialog?.isShowing ?: it.isResumed}" }
        // Back stack entry names from oldest to newest; an unnamed entry prints as null.
        val stack = List(manager.backStackEntryCount) { manager.getBackStackEntryAt(it).name }
        // The snackbar's text view if one is attached to the decor view; null when no message is
        // shown.
        val message = activity.window.decorView.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)?.text
        // The network state and lastCheckTime come from global objects; elapsedRealtime is printed
        // beside the last click so the two times can be compared.
        return "fragments [$fragments], back stack $stack, network ${ai.moises.utils.ConnectivityMonitor.connectivityStateFlow.value}, " +
            "message $message, last click ${ai.moises.utils.PermissionHelper.lastCheckTime} at ${android.os.SystemClock.elapsedRealtime()}"
    }

    @Test
    fun `a shared audio file is copied for the upload`() {
        val song = Uploads.song("shared.wav")
        // An ACTION_SEND intent carrying the file as EXTRA_STREAM, the shape of an audio share
        // from another app.
        val intent = Intent(Intent.ACTION_SEND).setType("audio/wav").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(song))
        val activity = mainActivity(intent)
        // Home (a signed-in start) hands the kept file on to the upload screen at once.
        val screen = { activity.supportFragmentManager.findFragmentByTag("ai.moises.SelectTracksFragment")
            ?: activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.search.UploadTrackFragment") }
        // Accepts the file whether it still sits in mainViewModel.sharedFile or has moved on to a
        // screen's arg_local_file argument, since the handoff may be at either point when the wait
        // ends.
        val shared = Uploads.until { activity.mainViewModel.sharedFile.value ?: screen()?.arguments?.getSerializable("arg_local_file") as File? }
        // Only the bytes are compared, so the check holds for a copy at any path.
        assertArrayEquals(song.readBytes(), shared.readBytes())
    }

    /** The select-tracks screen for a song, opened as the app opens it for a local file. */
    private fun selectTracks(activity: MainActivity): SelectTracksFragment {
        // Builds the fragment with arg_local_file set to a song from Uploads, arg_upload_source
        // Library and arg_is_record false.
        activity.navigateToFragment(SelectTracksFragment().apply {
            arguments = bundleOf("arg_local_file" to Uploads.song(), "arg_upload_source" to TaskEvent.UploadSource.Library, "arg_is_record" to false)
        }, "ai.moises.SelectTracksFragment")
        // The navigation does not finish within this call, so the fragment is looked up by the
        // same tag until it appears.
        return Uploads.until { activity.supportFragmentManager.findFragmentByTag("ai.moises.SelectTracksFragment") as SelectTracksFragment? }
    }

    /** Taps the row of the first option that is not blocked and returns its stems. */
    private fun chooseStems(screen: SelectTracksFragment): TaskSeparationType {
        // The options may first come without the separations (still loading): wait for one.
        val position = Uploads.until {
            screen.viewModel.separationOptions.value
                ?.indexOfFirst { it is SeparationOptionItem.SeparationTracksItem && !it.isBlocked && it.taskSeparationType != null }
                ?.takeIf { it >= 0 }
        }
        // Scrolls first because findViewHolderForAdapterPosition returns null for a row that is
        // not laid out.
        screen.viewBinding.tracksRecyclerView.scrollToPosition(position)
        fingerTap(Uploads.until { screen.viewBinding.tracksRecyclerView.findViewHolderForAdapterPosition(position) }.itemView)
        // Reads the selection back from the view model, so the caller gets what the screen will
        // submit rather than what the row shows.
        return screen.viewModel.selectedSeparationType.value!!
    }

    private fun submit(screen: SelectTracksFragment) {
        Uploads.readyToTap()
        fingerTap(screen.viewBinding.submitButton)
        // Callers read the backend's tasks right after this returns.
        Uploads.submissions()
    }

    @Test
    fun `the stems chosen with save-as-default on become the user's default separation`() {
        Uploads.signIn()
        Uploads.workManager()
        val screen = selectTracks(mainActivity())
        val stems = chooseStems(screen)
        // Sets the save-as-default switch directly rather than by a tap, before the submit.
        screen.viewBinding.separationOptionSwitch.isChecked = true
        submit(screen)
        // Cast to the implementation for its default-separation flow.
        val users = Uploads.component.userRepositoryProvider.get() as UserRepositoryImpl
        // first() takes the flow's current value; runBlocking is needed because the test body is
        // not a coroutine.
        assertEquals(stems, runBlocking { users.getDefaultSeparationOptionAsFlow().first() })
    }

    @Test
    fun `submitting the chosen stems creates the task on the backend`() {
        val uid = Uploads.signIn()
        Uploads.workManager()
        val screen = selectTracks(mainActivity())
        val stems = chooseStems(screen)
        submit(screen)
        // For this user the first open option is the four-stem one.
        assertEquals(TaskSeparationType.VocalsDrumsBassOthers, stems)
        // single() fails unless exactly one task was created for this user.
        val operations = Uploads.tasksOf(uid).single().getJSONArray("operations")
        // Exactly one of the task's operations must have a name starting with SEPARATE; its
        // params.type carries the stems in the backend's spelling.
        val separation = (0 until operations.length()).map { operations.getJSONObject(it) }.single { it.getString("name").startsWith("SEPARATE") }
        assertEquals("vocals-drums-bass-other", separation.getJSONObject("params").getString("type"))
    }

    @Test
    fun `the stems stay listed when the screen takes the subscriber's style`() {
        val uid = Uploads.signIn()
        // A subscriber as the store makes one (their purchase restored on home) opens the screen: it takes the
        // subscriber's style, in a list adapter of its own for the options it holds.
        val screen = selectTracks(premiumRestoredOnHome(uid))
        val adapter = Uploads.until {
            // Waits for both the subscriber style flag and a bound first row, and reads the
            // adapter only then, since the style brings its own adapter.
            screen.viewBinding.tracksRecyclerView.takeIf { screen.viewModel.isNewPaywallOnMobile.value == true && it.findViewHolderForAdapterPosition(0) != null }?.adapter
        }
        // The new adapter must hold one item per option in the view model.
        assertEquals(screen.viewModel.separationOptions.value!!.size, adapter.itemCount)
    }

    @Test
    fun `a submitted song shows in the library as processing and then as ready once separated`() {
        val uid = Uploads.signIn()
        Uploads.workManager()
        val activity = mainActivity()
        val screen = selectTracks(activity)
        chooseStems(screen)
        submit(screen)
        // The only task's id, used to find its row in the library.
        val taskId = Uploads.tasksOf(uid).single().getString("id")
        // The library's rows, as the home tab shows them; the stand-in finishes the separation after 3 s and the
        // watcher polls every 10 s.
        fun row() = activity.supportFragmentManager.songsList()?.tasksAdapter?.currentList?.firstOrNull { it.id == taskId }
        // The line under the song's title tells its status, then the number of its tracks.
        val processing = Uploads.until { row()?.takeIf { it.status == TaskStatus.QUEUED || it.status == TaskStatus.IN_PROGRESS } }
        // QUEUED reads "In queue" and IN_PROGRESS reads "Processing"; which one is seen depends on
        // when the poll catches the task.
        assertEquals(if (processing.status == TaskStatus.QUEUED) "In queue" else "Processing", processing.description)
        // After separation the description turns into the track count, four for the four-stem
        // choice.
        assertEquals("4 tracks", Uploads.until { row()?.takeIf { it.status == TaskStatus.SUCCESS } }.description)
    }

    @Test
    fun `a finished task reaches the library's list even when the list's collector runs after it left the watched tasks`() {
        // Blocks dispatched to later are only queued here, so the test decides when each collector
        // runs.
        val queued = ArrayDeque<Runnable>()
        val later = object : CoroutineDispatcher() {
            override fun dispatch(context: CoroutineContext, block: Runnable) { queued.add(block) }
        }
        // Runs queued blocks in order until none are left, including blocks queued by the ones it
        // runs.
        fun runQueued() { while (queued.isNotEmpty()) queued.removeFirst().run() }
        val repository = Uploads.component.taskRepositoryProvider.get() as TaskRepositoryImpl
        val list = DefaultPaginationHandler(CoroutineScope(later), later, TaskPaginationSource(repository, null), PlatformBridge(0))
        val task = Task("t", "song", emptyList(), null, false, emptyList(), emptyList(), true, false)
        // The task is in the list before any update arrives.
        list.append(task)
        val dataUpdate = TaskDataUpdate(CoroutineScope(later), ImportUrlFragment(0))
        val lists = object : PaginationHandlerProvider {
            override fun createPaginationHandler(playlistId: String?, dataFetchStrategy: DataFetchStrategy) = list
        }
        // The wrapper's setup is dispatched on later, so none of it runs before the next
        // runQueued.
        UpdateAwarePaginationHandler(CoroutineScope(later), lists, dataUpdate).createPaginationHandler(null, DataFetchStrategy.RemoteFirst)
        runQueued()
        dataUpdate.updateTask(task.copy(name = "separated")) // no active operation: finished, so it leaves the watched tasks at once
        // Runs the collector only now, after the finished task has already left the watched tasks.
        runQueued()
        // The list's single item must carry the new name, so the update reached it despite the
        // late collector.
        assertEquals("separated", list.items.value.single().name)
    }

    /**
     * Depth-first over fragments and then their child managers; returns the first
     * SongsListFragment found, or null.
     */
    private fun androidx.fragment.app.FragmentManager.songsList(): SongsListFragment? =
        fragments.firstNotNullOfOrNull { it as? SongsListFragment ?: it.childFragmentManager.songsList() }

    /** A shared link, as MainActivity hands it to the import screen; returns that screen once it has answered. */
    private fun importLink(url: String): ImportURLFragment {
        Uploads.signIn()
        val activity = mainActivity()
        // Passing a URL opens the import screen directly, with an External source.
        activity.openUploadScreen(url, TaskEvent.UploadSource.External)
        return Uploads.until { activity.supportFragmentManager.findFragmentByTag("ImportURLFragment") as ImportURLFragment? }
    }

    @Test
    fun `a link imported from the upload screen is described by the backend and goes on to the choice of stems, whose submit closes the upload screen`() {
        Uploads.signIn()
        Uploads.workManager()
        val activity = mainActivity()
        activity.openUploadScreen(TaskEvent.UploadSource.Library)
        val upload = Uploads.until { activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.search.UploadTrackFragment") as UploadTrackFragment? }
        Uploads.until { upload.viewModel.stateData.value as? DataLoaded<*> }
        Uploads.readyToTap()
        fingerTap(upload.viewBinding.seventhView as View) // the import-a-link row
        // The import screen lives in the upload screen's child manager, not the activity's.
        val screen = Uploads.until { upload.childFragmentManager.findFragmentByTag("ImportURLFragment") as ImportURLFragment? }
        screen.viewBinding.input.setText("https://example.com/music/song.mp3")
        Uploads.readyToTap()
        fingerTap(screen.viewBinding.processButton)
        // The stems screen is nested again, under the import screen's child manager.
        val next = Uploads.until { screen.childFragmentManager.findFragmentByTag("ai.moises.SelectTracksFragment") as SelectTracksFragment? }
        // The view model's description carries the link exactly as typed.
        assertEquals("https://example.com/music/song.mp3", next.viewModel.inputDescription!!.input)
        chooseStems(next)
        submit(next)
        // Submitting must remove the whole upload screen from the activity, not only the nested
        // stems screen.
        waitFor("the upload screen closed") { activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.search.UploadTrackFragment") == null }
    }

    @Test
    fun `a YouTube link is refused on the import screen`() {
        val screen = importLink("https://www.youtube.com/watch?v=abc")
        // Waits until the error container becomes visible.
        Uploads.until { screen.viewBinding.errorContainer.takeIf { it.isVisible } }
        assertEquals("YouTube links are not supported", screen.viewBinding.errorText.text.toString())
    }

    @Test
    fun `a file picked from the device's documents is copied and goes on to the choice of stems, whose submit closes the upload screen`() {
        Uploads.signIn()
        Uploads.workManager()
        val activity = mainActivity()
        // Grants READ_MEDIA_AUDIO before the tap, unlike the blocked-permission test below, where
        // the tap brings a dialog instead of the picker.
        shadowOf(Uploads.app).grantPermissions(android.Manifest.permission.READ_MEDIA_AUDIO)
        activity.openUploadScreen(TaskEvent.UploadSource.Library)
        val screen = Uploads.until { activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.search.UploadTrackFragment") as UploadTrackFragment? }
        Uploads.until { screen.viewModel.stateData.value as? DataLoaded<*> }
        Uploads.readyToTap()
        fingerTap(screen.viewBinding.ninthView as View) // the local-file row
        // Robolectric records the activity started for a result without running it, so the test
        // answers it itself.
        val picker = Uploads.until { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val song = Uploads.song("picked.wav")
        // Hands back the song's file URI with RESULT_OK as the picker's result.
        shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(song)))
        val next = Uploads.until { screen.childFragmentManager.findFragmentByTag("ai.moises.SelectTracksFragment") as SelectTracksFragment? }
        // The view model's file holds the same bytes as the picked song.
        assertArrayEquals(song.readBytes(), next.viewModel.file!!.readBytes())
        chooseStems(next)
        submit(next)
        waitFor("the upload screen closed") { activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.search.UploadTrackFragment") == null }
    }

    @Test
    fun `a second file picked while the first is still being copied is the one that goes on to the choice of stems`() {
        Uploads.signIn()
        val activity = mainActivity()
        activity.openUploadScreen(TaskEvent.UploadSource.Library)
        val screen = Uploads.until { activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.search.UploadTrackFragment") as UploadTrackFragment? }
        Uploads.until { screen.viewModel.stateData.value as? DataLoaded<*> }
        // The picker hands over a short file, then, before its copy is done, a song of 2 MB.
        screen.viewModel.loadFile(activity, Uri.fromFile(Uploads.song("first.wav")))
        // 2 shl 20 is 2,097,152 bytes of zeros.
        screen.viewModel.loadFile(activity, Uri.fromFile(File(Uploads.app.cacheDir, "second.wav").apply { writeBytes(ByteArray(2 shl 20)) }))
        // Collects every SelectTracksFragment added, so a screen opened for the first file would
        // show up here too.
        val next = Uploads.until { screen.childFragmentManager.fragments.filterIsInstance<SelectTracksFragment>().ifEmpty { null } }
        // Exactly one stems screen must open, and it is for the second file.
        assertEquals(listOf("second.wav"), next.map { it.viewModel.file!!.name })
    }

    /**
     * Collects every TextView under a view, depth-first in child order; subclasses such as Button
     * count too.
     */
    private fun textViews(view: View): List<android.widget.TextView> = when (view) {
        is android.widget.TextView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun `a user who blocked the device's files is sent by the upload screen's dialog to the app's settings`() {
        Uploads.signIn()
        val activity = mainActivity()
        // The user refused the files once and then told the device not to ask again: the app keeps the refusal.
        ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl.instance!!.sharedPreferences.edit()
            .putBoolean(android.Manifest.permission.READ_MEDIA_AUDIO, false).commit()
        activity.openUploadScreen(TaskEvent.UploadSource.Library)
        val screen = Uploads.until { activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.search.UploadTrackFragment") as UploadTrackFragment? }
        Uploads.until { screen.viewModel.stateData.value as? DataLoaded<*> }
        Uploads.readyToTap()
        fingerTap(screen.viewBinding.ninthView as View) // the local-file row
        // The dialog is found by its tag once its view exists.
        val dialog = Uploads.until { activity.supportFragmentManager.findFragmentByTag("ai.moises.utils.PermissionHelper.RequestPermissionDialog")?.view }
        val texts = textViews(dialog).map { it.text.toString() }
        // Only the first two texts are compared: the greeting, then the blocked explanation, in
        // view order.
        assertEquals(listOf(activity.getString(R.string.hey), activity.getString(R.string.runtime_permission_blocked_text)), texts.take(2))
        // single() fails if the button's text appears on more than one view in the dialog.
        fingerTap(textViews(dialog).single { it.text.toString() == activity.getString(R.string.runtime_permission_dialog_button_text) })
        // Robolectric records the started activity rather than opening it.
        val settings = Uploads.until { shadowOf(activity).nextStartedActivity }
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The intent targets this app's details through a package: URI.
        assertEquals("package:${activity.packageName}", settings.data.toString())
    }
}
