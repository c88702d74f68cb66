package ai.moises.ui.metronomespeedcontrols

import ai.moises.data.model.MetronomeSignature
import ai.moises.data.model.MetronomeStatus
import ai.moises.data.model.MetronomeTrack
import ai.moises.data.model.OperationStatus
import ai.moises.data.model.TrackType
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.model.operations.LegacyBPMOperation
import ai.moises.data.model.operations.MetronomeOperation
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.data.service.local.songsettings.LimitedFeatures
import ai.moises.download.DownloadStatus
import ai.moises.graphql.generated.AddOperationToTrackMutation
import ai.moises.graphql.generated.AddTrackToPlaylistMutation
import ai.moises.graphql.generated.type.OperationInput
import ai.moises.graphql.generated.type.OperationName
import ai.moises.player.openSecondSong
import ai.moises.service.worker.Uploads
import ai.moises.testing.networkUp
import ai.moises.testing.publish
import ai.moises.testing.signIn
import ai.moises.testing.storeSignedInUser
import ai.moises.ui.MainActivity
import ai.moises.ui.fingerTap
import ai.moises.ui.mixerhost.AnalysedSong
import ai.moises.ui.mixerhost.MixerHostFragment
import ai.moises.ui.mixerhost.MixerRig.component
import ai.moises.ui.mixerhost.MixerRig.idle
import ai.moises.ui.mixerhost.MixerRig.mixer
import ai.moises.ui.mixerhost.MixerRig.openMixer
import ai.moises.ui.mixerhost.MixerRig.task
import ai.moises.ui.mixerhost.MixerRig.waitFor
import ai.moises.ui.playlist.PlaylistsApp
import ai.moises.utils.ClickThrottle
import android.os.SystemClock
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.apollographql.apollo3.api.Optional
import java.net.HttpURLConnection
import java.net.URL
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The mixer's metronome and speed sheet, opened over [host] by its metronome button, tapped as a finger does. */
private fun sheet(host: MixerHostFragment): MetronomeSpeedControlsFragment {
    ClickThrottle.lastClickTime = SystemClock.elapsedRealtime() - 500 // no click within the buttons' shared throttle
    fingerTap(host.viewBinding.playerControl.binding.metronomeButtonContainer)
    idle()
    return host.childFragmentManager
        .findFragmentByTag("ai.moises.ui.metronomecontrol.MetronomeSpeedControlsFragment") as MetronomeSpeedControlsFragment
}

/**
 * Turns [sheet]'s wheel by a finger to [percent] of the song's speed: a tap on its next item moves it one speed on, once
 * the wheel holds all the sheet's speeds and stands still.
 */
private fun turn(sheet: MetronomeSpeedControlsFragment, percent: Double) {
    val wheel = sheet.viewBinding.wheelSelector
    val range = sheet.viewModel.speedRange
    fun still() = wheel.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE
    waitFor("the wheel's speeds") { wheel.itemsCount == range.speeds.size && still() }
    // The wheel's positions start with one edge item before the speeds.
    val target = range.speeds.indexOf((range.base * percent).roundToInt()) + 1
    repeat(range.speeds.size) {
        if (wheel.currentPosition >= target) return
        fingerTap(wheel.binding.nextButton)
        waitFor("the wheel to stop") { still() }
    }
    fail("the wheel stands at ${wheel.currentPosition}, not $target")
}

/**
 * The speed wheel of the mixer's metronome and speed sheet: a free user gets 90 to 110 % (MetronomeSpeedAndPitchTest
 * turns it for the engine).
 * Past the free plan's first minute the metronome locks, and its shortcut offers the upgrade.
 */
@RunWith(RobolectricTestRunner::class)
class MetronomeSpeedControlsTest {

    /** Recreates [host]'s activity (as a configuration change does) and returns the mixer's recreated screen. */
    private fun recreate(host: MixerHostFragment): MixerHostFragment {
        host.requireActivity().recreate()
        fun recreatedHost() = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
            .filterIsInstance<MainActivity>().firstOrNull()
            ?.supportFragmentManager?.findFragmentByTag(MixerHostFragment::class.java.name) as MixerHostFragment?
        waitFor("the mixer's recreated screen") { recreatedHost().let { it != null && it !== host && it.isResumed } }
        idle()
        return recreatedHost()!!
    }

    @Test
    fun `a free user's speed stops at 110 percent`() {
        // A song that the user uploaded, its beats and chords found: 120 BPM and a click track.
        val song = AnalysedSong.upload(OperationName.BEATSCHORDS_A)
        val sheet = sheet(openMixer(task(song.id, song.operations)))
        waitFor("the song's speed on the wheel") { sheet.viewModel.speedRange.base == 120 }
        turn(sheet, 1.5)
        waitFor { abs(mixer.getNativeMixer().getSpeed() - 1.0) > 1e-3 }
        assertEquals(1.1, mixer.getNativeMixer().getSpeed(), 1e-3)
    }

    @Test
    fun `a 29 BPM song's speed wheel holds each of its 52 speeds`() {
        // The click track among the song's tracks, and the song's tempo found at 29 BPM: speeds 7 to 58.
        val click = MetronomeTrack("task-1", "op-metronome", "", MetronomeSignature.Normal, TrackType.Metronome, task().tracks[0].file, 30_000L)
        val metronome = MetronomeOperation("op-metronome", "BEATSCHORDS_A", OperationStatus.Completed, false, null, true, null, listOf(click))
        val bpm = LegacyBPMOperation("op-bpm", "BPM", OperationStatus.Completed, null, false, null, true, 29)
        val sheet = sheet(openMixer(task(operations = listOf(metronome, bpm)).let { it.copy(tracks = it.tracks + click) }))
        waitFor("the song's speeds") { sheet.viewModel.speedRange.speeds.size == 52 && sheet.viewBinding.wheelSelector.itemsCount == 52 }
        // One edge item at each end around the speeds.
        assertEquals(54, sheet.viewBinding.wheelSelector.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun `a metronome whose click track is not downloaded gets it fetched and joins the mixer`() {
        // The click track (a WAV file) on the backend stand-in's storage, not yet downloaded.
        val url = System.getProperty("backend.url") + "storage/uploads/click-task-1.wav"
        (URL(url).openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            doOutput = true
            outputStream.use { it.write(task().tracks[0].file!!.readBytes()) }
            assertEquals(200, responseCode)
        }
        val click = MetronomeTrack("task-1", "op-metronome", url, MetronomeSignature.Normal, TrackType.Metronome, null, 0L)
        val metronome = MetronomeOperation("op-metronome", "BEATSCHORDS_A", OperationStatus.Completed, false, null, true, null, listOf(click))
        val host = openMixer(task(operations = listOf(metronome)))
        val viewModel = host.mixerHostViewModel
        waitFor("the metronome ready") { viewModel.beatChordsStatus.value == MetronomeStatus.SUCCESS }
        waitFor("the click track in the mixer") { mixer.tracks.any { it.type == TrackType.Metronome } }
        host.toggleMetronome()
        waitFor("the metronome on") { viewModel.mixerRepository.getMetronomeTrackStateFlow()?.value?.isActivated == true }
    }

    @Test
    fun `past a free user's first minute the metronome shortcut opens the metronome paywall once`() {
        val uid = signIn()
        networkUp()
        storeSignedInUser(uid)
        // A 70 s song whose metronome is ready, its click track downloaded.
        val click = MetronomeTrack("task-1", "op-metronome", "https://api.audio-app.example/v3/download/click.m4a",
            MetronomeSignature.Normal, TrackType.Metronome, null, 0L)
        val paths = (component.trackRepositoryProvider.get() as TrackRepositoryImpl).localDataSource.taskTrackPathProvider
        paths.getTrackFile(click)!!.apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(64))
        val metronome = MetronomeOperation("op-metronome", "BEATSCHORDS_A", OperationStatus.Completed, false, null, true, null, listOf(click))
        var host = openMixer(task(operations = listOf(metronome), seconds = 70))
        val viewModel = host.mixerHostViewModel
        val controls = host.viewBinding.playerControl
        waitFor { controls.isPlayerReady && viewModel.beatChordsStatus.value == MetronomeStatus.SUCCESS }
        // Playing past the first minute locks it.
        mixer.onStateChanged(61_000L, true, false)
        waitFor { mixer.getNativeMixer().getCurrentPosition() == 61_000L }
        fingerTap(controls.binding.playPauseContainer)
        waitFor { mixer.getNativeMixer().getIsPlaying() }
        waitFor { viewModel.beatChordsStatus.value == MetronomeStatus.BLOCKED }

        fun paywall() = host.childFragmentManager.findFragmentByTag("ai.moises.ui.common.LimitedFeatureDialog")
            ?: host.childFragmentManager.findFragmentByTag("ai.moises.ui.common.paywalldialog.PaywallDialog")
        host.toggleMetronome()
        waitFor { paywall() != null }
        (paywall() as DialogFragment).dismissNow()
        // A configuration change recreates the mixer's screen: the offer does not open again by itself.
        host = recreate(host)
        assertNull(paywall())
        // A second tap offers it no more.
        host.toggleMetronome()
        waitFor { viewModel.showMetronomeLockDialog.value == false }
        idle()
        assertNull(paywall())
    }

    @Test
    fun `a free user's metronome that locks while on opens the metronome paywall once`() {
        val uid = signIn()
        networkUp()
        storeSignedInUser(uid)
        // The automatic paywall belongs to the new paywall.
        val newPaywall = AppFeatureConfig.NewPaywallsOnMobile
        publish("flags", JSONObject().put("flags", JSONObject().put(newPaywall.key.value, true)), uid)
        runBlocking { (component.featureConfigRepositoryProvider.get() as FeatureConfigRepositoryImpl).setFeatureConfig(newPaywall.key, true) }
        // A 70 s song whose metronome is ready, its click track downloaded and among the song's tracks.
        val click = MetronomeTrack("task-1", "op-metronome", "https://api.audio-app.example/v3/download/click.m4a",
            MetronomeSignature.Normal, TrackType.Metronome, null, 0L)
        val paths = (component.trackRepositoryProvider.get() as TrackRepositoryImpl).localDataSource.taskTrackPathProvider
        paths.getTrackFile(click)!!.apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(64))
        val metronome = MetronomeOperation("op-metronome", "BEATSCHORDS_A", OperationStatus.Completed, false, null, true, null, listOf(click))
        val song = task(operations = listOf(metronome), seconds = 70).let { it.copy(tracks = it.tracks + click.copy(file = paths.getTrackFile(click))) }
        var host = openMixer(song)
        val viewModel = host.mixerHostViewModel
        val controls = host.viewBinding.playerControl
        fun isOn() = viewModel.mixerRepository.getMetronomeTrackStateFlow()?.value?.isActivated == true
        waitFor { controls.isPlayerReady && viewModel.beatChordsStatus.value == MetronomeStatus.SUCCESS }
        waitFor { viewModel.isNewPaywallOnMobile.value == true }
        // The shortcut turns the metronome off and on again: the song's limited feature is the metronome.
        host.toggleMetronome()
        waitFor { !isOn() }
        host.toggleMetronome()
        waitFor { isOn() && viewModel.paywallControls.limitedFeature == LimitedFeatures.Metronome }
        // Playing past the first minute locks it, and the mixer offers the upgrade by itself.
        mixer.onStateChanged(61_000L, true, false)
        waitFor { mixer.getNativeMixer().getCurrentPosition() == 61_000L }
        fingerTap(controls.binding.playPauseContainer)
        waitFor { viewModel.beatChordsStatus.value == MetronomeStatus.BLOCKED }
        fun paywall() = host.childFragmentManager.findFragmentByTag("ai.moises.ui.common.paywalldialog.PaywallDialog")
        waitFor { paywall() != null }
        (paywall() as DialogFragment).dismissNow()
        // A configuration change recreates the mixer's screen: the offer does not open again by itself.
        host = recreate(host)
        assertNull(paywall())
        // It counts as the metronome's paywall: the shortcut offers it no more.
        host.toggleMetronome()
        waitFor { viewModel.showMetronomeLockDialog.value == false }
        idle()
        assertNull(paywall())
    }

    @Test
    fun `the mixer's metronome button shows the metronome on with the song's speed`() {
        // A song whose metronome is ready, its click track downloaded and among the song's tracks.
        val click = MetronomeTrack("task-1", "op-metronome", "https://api.audio-app.example/v3/download/click.m4a",
            MetronomeSignature.Normal, TrackType.Metronome, null, 0L)
        val paths = (component.trackRepositoryProvider.get() as TrackRepositoryImpl).localDataSource.taskTrackPathProvider
        paths.getTrackFile(click)!!.apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(64))
        val metronome = MetronomeOperation("op-metronome", "BEATSCHORDS_A", OperationStatus.Completed, false, null, true, null, listOf(click))
        val song = task(operations = listOf(metronome)).let { it.copy(tracks = it.tracks + click.copy(file = paths.getTrackFile(click))) }
        val host = openMixer(song)
        val button = host.viewBinding.playerControl.binding
        waitFor("the metronome button on") { button.metronomeButtonContainer.isSelected }
        assertEquals("100%", button.metronomeText.text.toString())
    }

    @Test
    fun `a free user's metronome turned on in a playlist song is the song's last limited feature in its mixer`() {
        PlaylistsApp.signIn()
        val (playlist, taskId) = PlaylistsApp.playlist("Setlist") to PlaylistsApp.track()
        val added = runBlocking { PlaylistsApp.apollo.mutation(AddTrackToPlaylistMutation(playlist, taskId)).execute() }
        // The song as its playlist row opens it: with its playlist track's own id, and its metronome downloaded (a beat
        // track made here: the backend stand-in makes no metronome).
        val song = task(taskId).let { it.copy(playlistTaskId = added.data!!.addTrackToPlaylist.playlistTrackFragment.id,
            tracks = it.tracks + MetronomeTrack(taskId, "op", "", MetronomeSignature.Normal, TrackType.Metronome, it.tracks[0].file, 30_000L)) }
        val host = openMixer(song, playlist)
        val sheet = sheet(host)
        fun metronome() = (sheet.viewModel.mixerRepository as MixerRepositoryImpl).getMetronomeTrackStateFlow()?.value
        // The sheet's switch turns the metronome off, then on (its handlers, as the switch calls them).
        sheet.viewBinding.metronomeControls.listeners.forEach { it.setMetronomeEnabled(false) }
        waitFor { metronome()?.isActivated == false }
        sheet.viewBinding.metronomeControls.listeners.forEach { it.setMetronomeEnabled(true) }
        // The mixer reads the song's stored last limited feature under the key the sheet stored it.
        waitFor { host.mixerHostViewModel.lastLimitedFeature.value == LimitedFeatures.Metronome }
    }
}

/** The metronome on the play queue's next song (a class of its own: a JVM of its own, as each class gets). */
@RunWith(RobolectricTestRunner::class)
class MetronomeNextSongTest {

    @Test
    fun `the queue's next song gets its own click track fetched and joined to the mixer`() {
        // Two songs in the library, separated and their stems downloaded; then their beats and chords are asked, so their
        // click tracks are on the backend and not downloaded. The second song opens.
        val ids = mutableListOf<String>()
        val next = openSecondSong({ AnalysedSong.uploaded().also(ids::add) }) {
            val downloads = (component.trackRepositoryProvider.get() as TrackRepositoryImpl)
            Uploads.until { downloads.getDownloadFlow()?.value?.filter { it.taskId in ids && it.status == DownloadStatus.SUCCESS }?.takeIf { it.size == 2 } }
            val beatsChords = listOf(OperationInput(OperationName.BEATSCHORDS_A, Optional.Absent))
            ids.forEach { id -> runBlocking { PlaylistsApp.apollo.mutation(AddOperationToTrackMutation(id, beatsChords)).execute() } }
            PlaylistsApp.idle { ids.all { id -> PlaylistsApp.state().getJSONObject("tracks").getJSONObject(id).getJSONArray("operations")
                .let { ops -> (0 until ops.length()).all { ops.getJSONObject(it).getString("status") == "COMPLETED" } } } }
            // The app fetches the songs again, their analyses with them.
            ids.forEach { id -> runBlocking { (component.taskRepositoryProvider.get() as TaskRepositoryImpl).fetchTaskById(id) } }
        }
        // The click track is in the engine, in the song's tracks and in its mixer state, which the metronome shortcut reads.
        fun clickJoined(row: Int) = next.ready(row) == true && next.viewModel.beatChordsStatus.value == MetronomeStatus.SUCCESS &&
            next.engine.getTrackList().any { it is MetronomeTrack && it.taskId == next.rows[row].id } &&
            next.engine.getMetronomeTracks().orEmpty().any { click -> click.taskId == next.rows[row].id &&
                next.engine.getCurrentMixerState()?.tracksStates.orEmpty().any { it.trackId == click.id } }
        waitFor("the open song's click track in the mixer") { clickJoined(1) }
        // The queue's other song, as a long press on back moves to it: its click track is fetched and joins too.
        next.controls.binding.backwardButton.performLongClick()
        next.skipped(0)
        waitFor("the other song's click track in the mixer") { clickJoined(0) }
        // The joined click plays at once (its state starts on); the metronome shortcut turns it off.
        fun metronomeOn() = next.viewModel.mixerRepository.getMetronomeTrackStateFlow()?.value?.isActivated
        waitFor("the metronome on") { metronomeOn() == true }
        val toggled = next.host.toggleMetronome()
        // A failure tells what the shortcut met and what the song's mixer state holds.
        Uploads.until({ "(shortcut took it: $toggled; status ${next.viewModel.beatChordsStatus.value}; song ${next.engine.getCurrentTask()?.taskId}, " +
            "its clicks ${next.engine.getMetronomeTracks()?.map { it.id to it.signature }}; mixer state ${next.engine.getCurrentMixerState()})" }) {
            (metronomeOn() == false).takeIf { it }
        }
    }
}

/**
 * Speed and pitch on a song whose click track is among its tracks (a class of its own: a JVM of its own, where
 * the click is the first track type the app meets).
 */
@RunWith(RobolectricTestRunner::class)
class MetronomeSpeedAndPitchTest {

    @Test
    fun `a faster speed reaches the engine with the song's pitch`() {
        // The click track among the song's tracks, from the song's metronome (no bpm found).
        val stems = task().tracks
        val click = MetronomeTrack("task-1", "op-metronome", "", MetronomeSignature.Normal, TrackType.Metronome, stems[0].file, 30_000L)
        val metronome = MetronomeOperation("op-metronome", "BEATSCHORDS_A", OperationStatus.Completed, false, null, true, null, listOf(click))
        val song = task(operations = listOf(metronome)).let { it.copy(tracks = it.tracks + click) }
        val sheet = sheet(openMixer(song))
        // A semitone up, as the pitch sheet sets it; then the speed sheet's wheel.
        (sheet.viewModel.mixerRepository as MixerRepositoryImpl).setPitch(1)
        turn(sheet, 1.1)
        waitFor { mixer.getNativeMixer().getPitch() == 1 && abs(mixer.getNativeMixer().getSpeed() - 1.1) < 1e-3 }
    }
}
