package ai.moises.ui.mixerhost

import ai.moises.R
import ai.moises.data.model.TaskChanges
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import ai.moises.graphql.generated.type.OperationName
import ai.moises.testing.networkUp
import ai.moises.ui.countin.CountInFragment
import ai.moises.ui.mixerhost.MixerRig.idle
import ai.moises.ui.mixerhost.MixerRig.mixer
import ai.moises.ui.mixerhost.MixerRig.openMixer
import ai.moises.ui.mixerhost.MixerRig.waitFor
import ai.moises.data.remoteconfig.FirebaseRemoteConfigClient
import ai.moises.data.db.AppDatabase
import ai.moises.domain.model.PlayableTaskType
import ai.moises.ui.mixerhost.MixerRig.component
import ai.moises.ui.mixerhost.MixerRig.task
import ai.moises.ui.songintructions.SongInstructionsFragment
import ai.moises.ui.MainActivity
import ai.moises.ui.songintructions.SongInstructionsViewModel
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.player.countin.CountInOperatorImpl
import ai.moises.player.loopsection.LoopSectionOperatorImpl
import ai.moises.player.mixer.LoopSection
import ai.moises.player.mixer.operator.MoisesMixerOperator
import android.widget.TextView
import java.util.concurrent.CopyOnWriteArrayList
import ai.moises.ui.countinselector.CountInSelectorFragment
import ai.moises.ui.songsettings.SongSettingsFragment
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.view.descendants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.ui.mixeronboardingtutorial.OnboardingTutorialFragment
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The mixer screen: a finished task opened from the library and opened again once closed and renamed, its transport and seek bar, the count-in set in the song settings and its run before playback, with a loop too, its tutorial, a playlist song's instructions. */
@RunWith(RobolectricTestRunner::class)
class MixerHostTest {

    @Test
    fun `a finished task opens in the mixer with its stems in the engine`() {
        openMixer()
        assertEquals(listOf("vocals", "accompaniment"), mixer.tracks.map { it.name })
    }

    @Test
    fun `the player control plays, goes 10 s forward and back, and pauses`() {
        val controls = openMixer().viewBinding.playerControl
        val engine = mixer.getNativeMixer()
        waitFor { controls.isPlayerReady }
        controls.binding.playPauseContainer.performClick()
        waitFor { engine.getIsPlaying() }
        controls.binding.forwardButton.performClick()
        waitFor { engine.getCurrentPosition() >= 10_000L }
        controls.binding.backwardButton.performClick()
        waitFor { engine.getCurrentPosition() < 10_000L }
        controls.binding.playPauseContainer.performClick()
        waitFor { !engine.getIsPlaying() }
        // A finger drags the seek bar to its middle: the engine goes there and the times show it.
        val bar = (controls.binding.segmentedSeekBar as ViewGroup).descendants.filterIsInstance<SeekBar>().first()
        // The end shows the time left.
        waitFor("the song's length shown") { controls.binding.endTimeText.text.toString() == "-0:30" }
        val y = bar.height / 2f
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to bar.width / 4f, MotionEvent.ACTION_MOVE to bar.width / 2f, MotionEvent.ACTION_UP to bar.width / 2f)
            .forEachIndexed { i, (action, x) -> bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 50L * i, action, x, y, 0)) }
        waitFor("the engine at the middle") { engine.getCurrentPosition() in 13_000L..17_000L }
        waitFor("the times shown") { controls.binding.currentTime.text.toString() in listOf("0:13", "0:14", "0:15", "0:16") && controls.binding.endTimeText.text.toString() != "-0:30" }
    }

    @Test
    fun `the media-next key goes 10 s forward and the media-previous key back`() {
        val host = openMixer()
        val engine = mixer.getNativeMixer()
        waitFor { host.viewBinding.playerControl.isPlayerReady }
        host.requireActivity().onKeyDown(KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT))
        waitFor { engine.getCurrentPosition() >= 10_000L }
        host.requireActivity().onKeyDown(KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS))
        waitFor { engine.getCurrentPosition() < 10_000L }
    }

    @Test
    fun `a song closed with back, then renamed, and opened again plays`() {
        // The app's copy of the song holds its ended sections, which the mixer's task lacks: each change of that copy
        // reaches the task open in the mixer.
        val song = task(AnalysedSong.upload(OperationName.SEGMENTATION_C).id)
        val activity = openMixer(song).requireActivity() as MainActivity
        val mixerTask = ((component.mixerOperatorProvider.get() as MoisesMixerOperator).mixerEngine.mixerRepository as MixerRepositoryImpl).playableTaskFlow
        activity.onBackPressedDispatcher.onBackPressed()
        MixerTask.waitFor("the closed mixer's song let go") { mixer.tracks.isEmpty() && mixerTask.value == null }
        // The song is renamed once closed: once the app's copy has taken the new name, the mixer still holds no task.
        networkUp()
        val tasks = component.taskRepositoryProvider.get() as TaskRepositoryImpl
        val names = CopyOnWriteArrayList<String?>()
        val watch = CoroutineScope(Dispatchers.IO).launch { tasks.getTaskAsFlow(song.taskId, null).collect { names.add(it?.name) } }
        waitFor("the app's copy read") { names.isNotEmpty() }
        runBlocking { tasks.updateTask(song.taskId, TaskChanges("Renamed")) }
        waitFor("the app's copy renamed") { "Renamed" in names }
        watch.cancel()
        repeat(20) { assertEquals(null, mixerTask.value); Thread.sleep(50) }
        plays(openMixer(song, activity = activity))
    }

    @Test
    fun `the song open when the app's activity was destroyed plays again from the next one`() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        openMixer(activity = first.get())
        first.pause().stop().destroy()
        MixerTask.waitFor("the destroyed activity's song let go") { mixer.tracks.isEmpty() }
        plays(openMixer())
    }

    /** Play on [host]'s player control plays its song. */
    private fun plays(host: MixerHostFragment) {
        val controls = host.viewBinding.playerControl
        MixerTask.waitFor("the player control ready for the reopened song") { controls.isPlayerReady }
        controls.binding.playPauseContainer.performClick()
        MixerTask.waitFor("the reopened song playing") { mixer.getNativeMixer().getIsPlaying() && mixer.tracks.isNotEmpty() }
    }

    @Test
    fun `a long press on play opens the count-in`() {
        val host = openMixer()
        host.viewBinding.playerControl.binding.playPauseContainer.performLongClick()
        idle()
        assertTrue(host.childFragmentManager.findFragmentByTag("ai.moises.ui.countindialog.CountInDialogFragment") is CountInFragment)
    }

    @Test
    fun `a count-in set in the song settings counts its beats before the engine plays`() {
        val host = openMixer()
        val controls = host.viewBinding.playerControl
        val engine = mixer.getNativeMixer()
        val countIn = component.countInProvider.get() as CountInOperatorImpl
        // The settings button opens the song settings; their Count-in item shows the selector, whose wheel is turned on
        // twice by its next arrow, to two beats.
        host.viewBinding.badgedImage.performClick()
        waitFor("the song settings") { MixerRig.shown(host, SongSettingsFragment::class.java) != null }
        MixerRig.shown(host, SongSettingsFragment::class.java)!!.viewBinding.countInButton.performClick()
        waitFor("the count-in selector") { MixerRig.shown(host, CountInSelectorFragment::class.java) != null }
        val selector = MixerRig.shown(host, CountInSelectorFragment::class.java)!!
        repeat(2) { selector.viewBinding.countInSelector.binding.nextButton.performClick(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) }
        waitFor { countIn.getCountInInteractor() == 2 }
        // The selector closed, the settings' Count-in item shows the two beats kept.
        selector.parentFragmentManager.popBackStack()
        waitFor("the settings showing two beats") {
            MixerRig.shown(host, SongSettingsFragment::class.java)?.viewBinding?.countInButton?.findViewById<TextView>(R.id.navigation_description)?.text?.toString() == "2 beats"
        }
        val beats = CopyOnWriteArrayList<Int>()
        val watch = CoroutineScope(Dispatchers.Default).launch { countIn.beatCount.collect { beats.add(it) } }
        waitFor { controls.isPlayerReady && beats.isNotEmpty() }
        controls.binding.playPauseContainer.performClick()
        waitFor { engine.getIsPlaying() }
        watch.cancel()
        // The engine plays only once both beats have been counted and the count-in has ended.
        assertTrue(beats.toString(), beats.containsAll(listOf(1, 2)))
        assertFalse(countIn.isCountingIn.value)
    }

    @Test
    fun `with a loop set the count-in then plays from the loop start`() {
        val controls = openMixer().viewBinding.playerControl
        val engine = mixer.getNativeMixer()
        val countIn = component.countInProvider.get() as CountInOperatorImpl
        ((component.mixerOperatorProvider.get() as MoisesMixerOperator).mixerEngine.mixerRepository as MixerRepositoryImpl).setCountIn(2, false)
        waitFor { countIn.getCountInInteractor() == 2 && controls.isPlayerReady }
        // The verse (4 s to 9 s) looped, as the sections' collector loops the sections a user selects; the song has no
        // sections of its own, so the collector is stopped first and does not empty the loop again.
        val loop = component.loopSectionOperatorProvider.get() as LoopSectionOperatorImpl
        loop.scope.coroutineContext.cancelChildren()
        loop.updateSections(listOf(LoopSection(1, "Intro", 0L..4000L, false, 0L), LoopSection(2, "Verse", 4000L..9000L, true, 0L)))
        waitFor { engine.getCurrentPosition() == 4000L }
        val beats = CopyOnWriteArrayList<Int>()
        val watch = CoroutineScope(Dispatchers.Default).launch { countIn.beatCount.collect { beats.add(it) } }
        controls.binding.playPauseContainer.performClick()
        waitFor { engine.getIsPlaying() }
        watch.cancel()
        // Both beats were counted before the engine played, from the loop's start.
        assertTrue(beats.toString(), beats.containsAll(listOf(1, 2)))
        assertFalse(countIn.isCountingIn.value)
        assertTrue(engine.getCurrentPosition().toString(), engine.getCurrentPosition() in 4000L..4500L)
    }

    @Test
    fun `the mixer tutorial the remote flag turns on shows once, and once closed is seen`() {
        // The app sets its in-app defaults first; the remote value then turns the tutorial on.
        FirebaseRemoteConfigClient.isNewMixerTutorial
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("new_mixer_tutorial" to true))
        try {
            val host = openMixer()
            fun shown() = host.parentFragmentManager.fragments.filterIsInstance<OnboardingTutorialFragment>()
            waitFor { shown().isNotEmpty() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(1, shown().size)
            shown().single().binding.tutorialBanner.binding.closeButton.performClick()
            waitFor { shown().isEmpty() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(0, shown().size)
            assertFalse(UserSharedPreferencesImpl.instance!!.sharedPreferences.getBoolean("SHOW_NEW_MIXER_ONBOARDING_TUTORIAL", true))
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        }
    }

    @Test
    fun `a playlist song with a note opens its instructions once`() {
        val notes = (component.appDatabase.get() as AppDatabase).openHelper.writableDatabase
        notes.execSQL("INSERT INTO taskNotes (noteId, createdAt, content, taskId) VALUES (?, ?, ?, ?)", arrayOf("n1", 1L, "Play it softly", "task-1"))
        val host = openMixer(task(type = PlayableTaskType.Branded))
        waitFor { host.childFragmentManager.findFragmentByTag("SongInstructionsFragment") is SongInstructionsFragment }
        val sheet = host.childFragmentManager.findFragmentByTag("SongInstructionsFragment") as SongInstructionsFragment
        fun shown() = sheet.viewModelStore.keys().map { sheet.viewModelStore[it] }.filterIsInstance<SongInstructionsViewModel>().firstOrNull()?.uiState?.value?.content
        waitFor { shown() == "Play it softly" }
        // The display is noted with the task, so the next open shows no sheet.
        waitFor { notes.query("SELECT taskId FROM taskNotesIntroduction").use { it.moveToFirst() && it.getString(0) == "task-1" } }
    }
}
