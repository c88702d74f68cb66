package ai.moises.player

import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.player.countin.CountInOperatorImpl
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.service.worker.Uploads
import ai.moises.testing.signIn
import ai.moises.ui.MainActivity
import ai.moises.ui.mixerhost.AnalysedSong
import ai.moises.ui.mixerhost.MixerHostFragment
import ai.moises.ui.playlist.PlaylistsApp
import ai.moises.ui.songslist.SongsListFragment
import ai.moises.ui.songslist.TaskItem
import ai.moises.ui.usersettings.UserSettingsFragment
import ai.moises.data.model.TaskStatus
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.analytics.PlaylistEvent
import ai.moises.player.playqueue.DownloadAwarePlayQueueDataSource
import ai.moises.domain.processor.playlistprocessor.PlaylistProcessor
import ai.moises.testing.publish
import ai.moises.ui.fingerTap
import ai.moises.ui.home.adapters.TaskViewHolder
import ai.moises.ui.playlist.playlist.PlaylistFragment
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A long press on back or forward moves the mixer to the neighbouring song of the library's queue, and plays it as the user's count-in setting says. */
@RunWith(RobolectricTestRunner::class)
class NextSongTest {

    @Test
    fun `a long press on back and forward plays the library's previous and next song, counting in the one with a count-in set`() {
        val mixer = openSecondSong()
        val countIn = Uploads.component.countInProvider.get() as CountInOperatorImpl
        // Two beats for the open song, as the count-in selector's wheel sets them; then back to the first song, which plays
        // at once (auto-play is on, the player settings' default).
        (mixer.engine.mixerRepository as MixerRepositoryImpl).setCountIn(2, false)
        Uploads.until { (countIn.getCountInInteractor() == 2).takeIf { it } }
        mixer.controls.binding.backwardButton.performLongClick()
        mixer.skipped(0)
        Uploads.until { (mixer.ready(0) == true && mixer.playing).takeIf { it } }
        // Each beat counted notes the engine's song, whether it was ready, and whether the song played.
        val beats = CopyOnWriteArrayList<String>()
        val watch = CoroutineScope(Dispatchers.Default).launch {
            countIn.beatCount.collect { if (it > 0) beats.add("$it ${mixer.engine.getCurrentTask()?.taskId} ${mixer.engine.isSongReady.value && mixer.engine.mixer.isReady()} ${mixer.playing}") }
        }
        // Forward again: the count-in runs on that song once it is ready, then the song plays.
        mixer.controls.binding.forwardButton.performLongClick()
        mixer.skipped(1)
        Uploads.until { (mixer.ready(1) == true && mixer.playing).takeIf { it } }
        watch.cancel()
        assertEquals(listOf(1, 2).map { "$it ${mixer.rows[1].id} true false" }, beats)
        assertFalse(countIn.isCountingIn.value)
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp") // a phone's screen: the row lies above the tab bar
    fun `a song opened past the middle of a playlist's first page has its queue load the playlist's next page`() {
        // A collection of 52 songs: the playlist's screen lists its first page of 50, and the mixer's queue follows that list.
        val uid = signIn()
        Uploads.workManager()
        val id = publish("collection", JSONObject().put("name", "Long").put("songs", JSONArray((1..52).map { "song $it.wav" }))
            .put("operations", JSONArray().put(JSONObject().put("name", "SEPARATE_A").put("params", JSONObject().put("type", "vocals-accompaniment")))), uid)
            .getString("playlistId")
        val songs = PlaylistsApp.stored(id)!!.getJSONArray("edges").let { edges -> (0 until edges.length()).map { edges.getJSONObject(it).getString("trackId") } }
        Uploads.until { songs.all(::separated).takeIf { it } }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Uploads.online()
        // As a link to the playlist opens it (PlaylistDeepLinkAction).
        val repository = Uploads.component.playlistRepositoryProvider.get() as PlaylistRepositoryContract
        val playlist = PlaylistProcessor.toPlaylist(runBlocking { repository.getPlaylistById(id) }!!, uid)
        Uploads.until { activity.findTabNavigationFragment()?.navHostFragment?.navController }
        activity.openPlaylist(playlist, PlaylistEvent.PlaylistSource.Deeplink)
        val screen = Uploads.until { activity.findTabNavigationFragment()?.navHostFragment?.childFragmentManager?.fragments?.filterIsInstance<PlaylistFragment>()?.firstOrNull()?.takeIf { it.isResumed } }
        Uploads.until { screen.uploadTaskAdapter?.currentList?.takeIf { it.size == 50 && it.all { task -> task.status == TaskStatus.SUCCESS } } }
        // The 31st song's row tapped: the first tap has its stems downloaded, the second opens it in the mixer.
        val rows = screen.viewBinding.playlistTracksRecyclerView
        (rows.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(31, 0)
        val row = { Uploads.until { rows.findViewHolderForAdapterPosition(31) as TaskViewHolder? } }
        val song = row().taskItem!!.id
        fingerTap(row().binding.taskContainer)
        Uploads.until { screen.uploadTaskAdapter?.currentList?.get(30)?.isCached?.takeIf { it } }
        fingerTap(row().binding.taskContainer)
        val host = Uploads.until { activity.supportFragmentManager.findFragmentByTag(MixerHostFragment::class.java.name) as MixerHostFragment? }
        Uploads.until { host.mixerHostViewModel.currentTask.value?.taskId?.takeIf { it == song } }
        // The queue's source, the playlist's paged songs, loads the page after the first, which holds the last two songs.
        val source = host.mixerHostViewModel.playQueue.delegate.source as DownloadAwarePlayQueueDataSource
        Uploads.until { source.playQueueDataSource.data.value.takeIf { it.size == 52 } }
    }
}

/** The next song with the user's auto-play setting off (a class of its own: a JVM of its own, as each class gets). */
@RunWith(RobolectricTestRunner::class)
class NextSongAutoPlayOffTest {

    @Test
    fun `with auto-play turned off in the settings, a skipped-to song waits paused`() {
        val mixer = openSecondSong { activity ->
            // The settings screen's auto-play switch, turned off as the user turns it.
            val settings = UserSettingsFragment()
            activity.supportFragmentManager.beginTransaction().add(settings, "settings").commitNow()
            Uploads.until { settings.view }
            settings.viewBinding.settingsAutoPlaySwitch.setChecked(false)
            Uploads.until { settings.viewModel.getPlayerSettings().isAutoPlayEnabled.takeIf { !it } }
            activity.supportFragmentManager.beginTransaction().remove(settings).commitNow()
        }
        mixer.controls.binding.backwardButton.performLongClick()
        mixer.skipped(0)
        Uploads.until { mixer.ready(0) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(mixer.playing)
    }
}

private fun separated(id: String) = PlaylistsApp.state().getJSONObject("tracks").getJSONObject(id)
    .getJSONArray("operations").let { ops -> (0 until ops.length()).any { ops.getJSONObject(it).getString("status") == "COMPLETED" } }

private fun FragmentManager.songsList(): SongsListFragment? = fragments.firstNotNullOfOrNull { fragment: Fragment ->
    fragment as? SongsListFragment ?: fragment.childFragmentManager.songsList()
}

/** The library's two songs, the second open in the mixer, and what the tests watch. */
internal class NextSongMixer(val activity: MainActivity, val rows: List<TaskItem>, val host: MixerHostFragment) {
    val viewModel = host.mixerHostViewModel
    val controls = host.viewBinding.playerControl
    val pager = host.viewBinding.mixerViewPager
    val engine = (viewModel.mixerOperator as MoisesMixerOperator).mixerEngine
    val playing get() = engine.mixer.getNativeMixer().getIsPlaying()

    // The song of the row is the open mixer's, and the queue's current one (the queue is the library's list).
    fun current(row: Int) = (host.isAdded && viewModel.currentTask.value?.taskId == rows[row].id &&
        (viewModel.queueOperator.getCurrentTask()?.taskId == rows[row].id)).takeIf { it }

    // The song's stems are loaded into the engine, the player control is ready for it and the pager shows its page.
    fun ready(row: Int) = (current(row) == true && controls.isPlayerReady && engine.getCurrentTask()?.taskId == rows[row].id &&
        engine.getTrackList().isNotEmpty() && pager.currentItem == row && engine.isSongReady.value).takeIf { it }

    // The pager moves to the skipped-to song's page in a 200 ms animation, which runs as the clock goes on.
    fun skipped(row: Int) = Uploads.until { current(row) }.also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
}

/** Two separated and downloaded songs in the library (each as [upload] makes it); after [beforeOpening], the second opened from its row. */
internal fun openSecondSong(upload: () -> String = { AnalysedSong.uploaded() }, beforeOpening: (MainActivity) -> Unit = {}): NextSongMixer {
    signIn()
    Uploads.workManager()
    val songs = listOf(upload(), upload())
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    Uploads.online()
    Uploads.until { songs.all(::separated).takeIf { it } }
    // The first tap on each song's row has its stems downloaded (they are not on the device yet); then the second song opens from its row.
    val library = Uploads.until { activity.supportFragmentManager.songsList() }
    Uploads.until { library.viewModel.taskListLiveData.value?.takeIf { rows -> rows.size == 2 && rows.all { it.status == TaskStatus.SUCCESS } } }
        .forEach(library.viewModel.taskListInteractor::onTaskSelected)
    val rows = Uploads.until { library.viewModel.taskListLiveData.value?.takeIf { rows -> rows.size == 2 && rows.all { it.status == TaskStatus.SUCCESS && it.isCached } } }
    beforeOpening(activity)
    library.viewModel.taskListInteractor.onTaskSelected(rows[1])
    val host = Uploads.until { activity.supportFragmentManager.findFragmentByTag(MixerHostFragment::class.java.name) as MixerHostFragment? }
    return NextSongMixer(activity, rows, host).apply {
        Uploads.until { viewModel.playQueueState.value?.map { it.taskId }?.takeIf { it == rows.map { row -> row.id } } }
        Uploads.until<Boolean> { ready(1) }
    }
}
