package ai.moises.player

import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.service.worker.TaskDownloadWorker
import ai.moises.service.worker.Uploads
import ai.moises.testing.signIn
import ai.moises.ui.MainActivity
import ai.moises.ui.mixerhost.MixerHostFragment
import ai.moises.ui.playlist.PlaylistsApp
import ai.moises.ui.songslist.SongsListFragment
import ai.moises.data.model.TaskStatus
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** E18: a long press on back or forward moves the mixer to the neighbouring song of the library's queue, and plays it. */
@RunWith(RobolectricTestRunner::class)
class NextSongTest {

    private fun separated(id: String) = PlaylistsApp.state().getJSONObject("tracks").getJSONObject(id)
        .getJSONArray("operations").let { ops -> (0 until ops.length()).any { ops.getJSONObject(it).getString("status") == "COMPLETED" } }

    private fun FragmentManager.songsList(): SongsListFragment? = fragments.firstNotNullOfOrNull { fragment: Fragment ->
        fragment as? SongsListFragment ?: fragment.childFragmentManager.songsList()
    }

    @Test
    fun `a long press on back and forward plays the library's previous and next song`() {
        signIn()
        Uploads.workManager()
        val songs = listOf(PlaylistsApp.track(), PlaylistsApp.track())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Uploads.online()
        // Both songs are separated and their stems downloaded, as the library has them fetched once they are done.
        Uploads.until { songs.all(::separated).takeIf { it } }
        songs.forEach { id ->
            WorkManager.getInstance(Uploads.app).enqueue(OneTimeWorkRequest.Builder(TaskDownloadWorker::class.java)
                .setInputData(workDataOf("ARG_TASK_ID" to id, "ARG_IS_FROM_USER" to false)).build())
        }
        // The library's second song opens from its row.
        val library = Uploads.until { activity.supportFragmentManager.songsList() }
        val rows = Uploads.until { library.viewModel.taskListLiveData.value?.takeIf { rows -> rows.size == 2 && rows.all { it.status == TaskStatus.SUCCESS && it.isCached } } }
        library.viewModel.taskListInteractor.onTaskSelected(rows[1])
        val host = Uploads.until { activity.supportFragmentManager.findFragmentByTag(MixerHostFragment::class.java.name) as MixerHostFragment? }
        val viewModel = host.mixerHostViewModel
        val controls = host.viewBinding.playerControl
        // The song of the row is the open mixer's, and the queue's current one (the queue is the library's list).
        fun playing(row: Int) = (host.isAdded && viewModel.currentTask.value?.taskId == rows[row].id &&
            (viewModel.queueOperator.getCurrentTask()?.taskId == rows[row].id)).takeIf { it }
        Uploads.until { viewModel.playQueueState.value?.map { it.taskId }?.takeIf { it == rows.map { row -> row.id } } }
        Uploads.until { (playing(1) == true && controls.isPlayerReady).takeIf { it } }
        // The pager shows the opened song's page, the second of the queue's.
        val pager = host.viewBinding.mixerViewPager
        Uploads.until { (pager.currentItem == 1).takeIf { it } }
        // The skipped-to song's stems are loaded into the engine, the player control is ready for it, the pager shows its
        // page and, with auto-play on (the player settings' default), it plays.
        val engine = (viewModel.mixerOperator as MoisesMixerOperator).mixerEngine
        fun ready(row: Int) = (playing(row) == true && controls.isPlayerReady && engine.getCurrentTask()?.taskId == rows[row].id &&
            engine.getTrackList().isNotEmpty() && pager.currentItem == row && engine.mixer.getNativeMixer().getIsPlaying()).takeIf { it }
        // The pager moves to the skipped-to song's page in a 200 ms animation, which runs as the clock goes on.
        fun skipped(row: Int) = Uploads.until { playing(row) }.also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        controls.binding.backwardButton.performLongClick()
        skipped(0)
        Uploads.until { ready(0) }
        controls.binding.forwardButton.performLongClick()
        skipped(1)
        Uploads.until { ready(1) }
    }
}
