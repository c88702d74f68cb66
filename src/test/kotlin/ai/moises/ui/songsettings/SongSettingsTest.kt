package ai.moises.ui.songsettings

import ai.moises.data.model.User
import ai.moises.data.repository.playersettings.PlayerSettingsMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.model.PlayableTaskType
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.ui.ComponentFactory
import ai.moises.ui.MainActivity
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.auth.FirebaseAuth
import ai.moises.ui.mixerhost.MixerTask
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** E17: the song settings sheet offers the export only where the song may be exported. */
@RunWith(RobolectricTestRunner::class)
class SongSettingsTest {

    @Test
    fun aDemoSongsExportIsBlocked() = runBlocking {
        val demo = PlayableTask("demo-task", null, "demo", emptyList(), null, false, true, emptyList(), false, false, PlayableTaskType.Demo)
        val shouldBlock = ComponentFactory.getShouldBlockExportForUserInteractor(MixerTask.component)(demo)
        assertEquals(true, shouldBlock?.first())
    }

    @Test
    fun playOnRepeatIsKeptForTheOpenSong() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val uid = FirebaseAuth.getInstance().signInAnonymously().result.user!!.uid
        val task = PlayableTask("song-task", null, "song", emptyList(), null, false, false, emptyList(), true, false, PlayableTaskType.Common)
        runBlocking {
            // The signed-in user, stored as the sign-in stores it, and the song open in the mixer.
            (MixerTask.component.userRepositoryProvider.get() as UserRepositoryImpl).updateCurrentUser(User(uid))
            (MixerTask.component.mixerOperatorProvider.get() as MoisesMixerOperator).mixerEngine.setCurrentPlayableTaskInteractor(task)
        }
        ViewModelProvider(activity)[SongSettingsViewModel::class.java].setIsPlayOnRepeatEnabled(true)
        val settings = MixerTask.component.playerSettingsRepositoryProvider.get() as PlayerSettingsMarker
        MixerTask.waitFor { settings.getMergedPlayerSettings(uid, task.taskId).isReplayEnabled }
        assertTrue(settings.getMergedPlayerSettings(uid, task.taskId).isReplayEnabled)
    }
}
