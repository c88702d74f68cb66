/*
 * Drives the change-separation flow end to end under Robolectric. One test runs it with the
 * network lost, and the view model's flow state must end as DataFailed caused by
 * LostConnectionException. The other test signs up with one song and opens the mixer, whose
 * toolbar button opens the option screen; there a row is tapped and confirmed, then the backend's
 * operations for the song and the track repository's download flow are checked. That second test's
 * steps depend on order: the song must be SUCCESS before the mixer opens, the button enabled
 * before the click, and the options loaded before a row is picked.
 */
package ai.moises.ui.changeseparationoption

import ai.moises.data.DataFailed
import ai.moises.data.model.SeparationOptionItem
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.TaskStatus
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.download.DownloadStatus
import ai.moises.ui.songslist.SongsListFragment
import androidx.fragment.app.FragmentManager
import ai.moises.exception.LostConnectionException
import ai.moises.ui.MainActivity
import ai.moises.service.worker.Uploads
import ai.moises.ui.library.Library
import ai.moises.ui.mixerhost.MixerRig
import ai.moises.ui.mixerhost.MixerTask
import android.net.ConnectivityManager
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/** Changing the separation type of the open song. */
@RunWith(RobolectricTestRunner::class)
class ChangeSeparationOptionTest {

    @Test
    fun withoutAConnectionTheChangeFailsBeforeAnyRequest() {
        // setup() takes the activity through create, start and resume, so the network callbacks it
        // has registered are in place before onLost is fired on each of them.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The device loses its network, as it reports to the app's connectivity callback.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).networkCallbacks
            .forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        // The view model is scoped to the activity, so the calls below act on the same instance
        // whose state is then awaited.
        val viewModel = ViewModelProvider(activity)[ChangeSeparationOptionViewModel::class.java]
        viewModel.selectSeparationOption(SeparationOptionItem.SeparationTracksItem(TaskSeparationType.VocalsDrumsBassOthers))
        viewModel.changeSeparationWithConfirmation()
        // The wait ends on any DataFailed; the assertion then checks the cause, and passes the
        // state's text as the message so a wrong state shows what it was.
        MixerTask.waitFor { viewModel.changeFlowState.value is DataFailed }
        val state = viewModel.changeFlowState.value
        assertTrue(state.toString(), state is DataFailed && state.exception is LostConnectionException)
    }

    @Test
    fun theToolbarButtonOpensTheChangeAndAConfirmedSeparationIsRequestedForTheSong() {
        Library.signUp()
        // The returned id is the song's task id, matched against the library list, the mixer task
        // and the backend record below.
        val id = Library.song("song.mp3")
        val activity = Library.mainActivity()
        // The song is open once the library shows it ready.
        Library.awaitValue { activity.supportFragmentManager.songsList()?.tasksAdapter?.currentList?.firstOrNull { it.id == id && it.status == TaskStatus.SUCCESS } }
        // The mixer opens in the same activity, so the option screen is later looked up in the
        // mixer host's parent fragment manager.
        val host = MixerRig.openMixer(MixerRig.task(id), activity = activity)
        val button = host.viewBinding.changeSeparationToolbarButton
        MixerTask.waitFor("the change-separation button enabled") { button.isEnabled }
        Uploads.readyToTap()
        button.performClick()
        // The screen's tag is its class's canonical name; casting to a nullable type yields null
        // while it is absent, so until keeps waiting.
        val screen = Uploads.until { host.parentFragmentManager.findFragmentByTag(ChangeSeparationOptionFragment::class.java.canonicalName) as ChangeSeparationOptionFragment? }
        // The user taps the row of another separation the account may have, then confirms.
        val position = Uploads.until { screen.viewModel.separationOptions.value?.takeIf { it.isNotEmpty() } }.indexOfFirst {
            // indexOfFirst gives -1 when no row matches, and the view-holder lookup below would
            // then never find a row to tap.
            it is SeparationOptionItem.SeparationTracksItem && !it.isBlocked && it.taskSeparationType.let { type -> type != null && type != TaskSeparationType.VocalsOthers }
        }
        // A view holder exists only once the list has laid out that position, hence the wait
        // before the click.
        Uploads.until { screen.viewBinding.separationOptionsRv.findViewHolderForAdapterPosition(position) }.itemView.performClick()
        // The type is read back from the view model after the tap, so the assertion uses what the
        // screen actually selected.
        val chosen = screen.viewModel.selectedSeparationTrack!!.taskSeparationType!!
        Uploads.readyToTap()
        screen.viewBinding.btnConfirm.performClick()
        // More than one operation means a request beyond the song's first one has reached the
        // backend.
        val operations = Uploads.until {
            Library.tracks().getJSONObject(id).getJSONArray("operations").takeIf { it.length() > 1 }
        }
        // Only SEPARATE operations count; each type string joins its stem names with '-', so a
        // type of the form a-b-c-d splits into 4 parts.
        val types = (0 until operations.length()).map { operations.getJSONObject(it) }.filter { it.getString("name").startsWith("SEPARATE") }
            .map { it.getJSONObject("params").getString("type") }
        // A second separation, of the chosen stems (one name each).
        assertEquals(listOf(2, chosen.tracksSize), types.map { it.split("-").size })
        // Once done, the open mixer has the new separation's stems fetched (as many as it has stems, beside the first's).
        val downloads = (MixerRig.component.trackRepositoryProvider.get() as TrackRepositoryImpl).getDownloadFlow()
        // More SUCCESS downloads than the chosen type's stem count are needed: a 4-stem choice
        // needs at least 5.
        Uploads.until { downloads?.value?.firstOrNull { it.taskId == id }?.tracksDownloadStates?.takeIf { it.count { t -> t.status == DownloadStatus.SUCCESS } > chosen.tracksSize } }
    }

    /**
     * Searches fragments depth first through each child fragment manager and returns the first
     * SongsListFragment found, or null.
     */
    private fun FragmentManager.songsList(): SongsListFragment? =
        fragments.firstNotNullOfOrNull { it as? SongsListFragment ?: it.childFragmentManager.songsList() }
}
