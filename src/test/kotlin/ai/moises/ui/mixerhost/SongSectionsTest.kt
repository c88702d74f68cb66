package ai.moises.ui.mixerhost

import ai.moises.R
import ai.moises.data.model.Task
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.data.service.local.songsettings.LimitedFeatures
import ai.moises.data.service.local.songsettings.SongSectionsService
import ai.moises.data.service.local.songsettings.StateServiceHolder
import ai.moises.graphql.generated.type.OperationName
import ai.moises.player.loopsection.LoopSectionOperatorImpl
import ai.moises.player.openSecondSong
import ai.moises.player.loopsection.LoopSectionState
import ai.moises.player.mixer.LoopSection
import ai.moises.testing.PlayStore
import ai.moises.testing.networkUp
import ai.moises.testing.publish
import ai.moises.ui.playlist.PlaylistsApp
import ai.moises.ui.closeActivities
import ai.moises.ui.premiumRestoredOnHome
import ai.moises.ui.common.mixersongsections.SongSectionsScrollListener
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import android.os.Looper
import android.view.View
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The sections found in a song reach the sections view (its toggle asks for them once); looping the sections the user selected. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayStore::class])
class SongSectionsTest {
    @Before
    fun device() = PlayStore.useStoreService()

    @After
    fun close() = closeActivities()

    @Test
    fun theLoopLastsTheSelectedSectionsAndStartsAtTheFirstOfThem() {
        val loop = MixerTask.component.loopSectionOperatorProvider.get() as LoopSectionOperatorImpl
        val intro = LoopSection(1, "Intro", 0L..2000L, false, 0L)
        val verse = LoopSection(2, "Verse", 2000L..5000L, true, 0L)
        val chorus = LoopSection(3, "Chorus", 5000L..9000L, true, 0L)
        loop.updateSections(listOf(intro, verse, chorus))
        assertEquals(LoopSectionState(listOf(intro, verse, chorus), 7000L, verse), loop.sectionLoopState.value)
    }

    @Test
    fun theSectionsStateKeptForASongIsTheOneObservedForIt() {
        val store = MixerTask.component.songSectionsService.get() as SongSectionsService
        runBlocking { store.setIsSongSectionsEnabled("task-1", true) }
        val settings = MixerTask.component.songSettingsServiceProvider.get() as StateServiceHolder
        assertEquals(true, runBlocking { settings.observeSongSections("task-1").first() })
    }

    @Test
    fun theSectionsFoundInTheSongReachTheSectionsView() {
        val task = AnalysedSong.upload(OperationName.BEATSCHORDS_A, OperationName.SEGMENTATION_C)
        val sections = MixerRig.openMixer(MixerRig.task(task.id, task.operations)).songSectionsViewModel
        // The sections button turns them on for the song.
        sections.onSongSectionsButtonClicked(true)
        MixerTask.waitFor { sections.sectionsStateLiveData.value?.size == 3 }
        val shown = sections.sectionsStateLiveData.value!!
        assertEquals(listOf("Intro", "Chorus", "Outro"), shown.map { it.label })
        assertEquals(listOf(8000L, 16000L), shown.drop(1).map { (it.startTime + 50) / 100 * 100 })
    }

    @Test
    fun aSubscribersSongLongerThanThePlansSectionsShowsItsRestLoading() {
        val (task, users) = songWithSectionsLimitedToTenSeconds()
        // Subscribed through the store: the purchase restored on home, the mixer opened from there.
        val home = premiumRestoredOnHome(runBlocking { users.getCurrentUserId()!! })
        val sections = MixerRig.openMixer(MixerRig.task(task.id, task.operations), activity = home).songSectionsViewModel
        sections.onSongSectionsButtonClicked(true)
        fun shown() = sections.sectionsStateLiveData.value.orEmpty()
        // The sections that start within the limit, then the rest also as loading (id -2).
        MixerTask.waitFor { shown().lastOrNull()?.id == -2L }
        assertEquals(listOf("Intro", "Chorus"), shown().take(2).map { it.label })
        assertEquals(listOf(-1L, -2L), shown().drop(2).map { it.id })
    }

    @Test
    fun aSongUploadedWithoutItsSectionsAsksForThemAndTheFoundSectionsReachTheView() {
        val task = AnalysedSong.upload(OperationName.BEATSCHORDS_A)
        val host = MixerRig.openMixer(MixerRig.task(task.id, task.operations))
        val sections = host.songSectionsViewModel
        networkUp()
        // The mixer's sections toggle turns them on.
        MixerTask.waitFor("the sections toggle") { host.viewBinding.songSectionsToggle.isShown }
        host.viewBinding.songSectionsToggle.performClick()
        MixerTask.waitFor { sections.sectionsStateLiveData.value?.size == 3 }
        assertEquals(listOf("Intro", "Chorus", "Outro"), sections.sectionsStateLiveData.value!!.map { it.label })
        // The one click asked for them once: the backend holds one sections operation for the song.
        val ops = PlaylistsApp.state().getJSONObject("tracks").getJSONObject(task.id).getJSONArray("operations")
        assertEquals(1, (0 until ops.length()).count { ops.getJSONObject(it).getString("name").startsWith("SEGMENTATION") })
        // The toggle again hides them.
        MixerTask.waitFor("the sections shown") { host.viewBinding.songSectionsView.isShown }
        host.viewBinding.songSectionsToggle.performClick()
        MixerTask.waitFor("the sections hidden") { !host.viewBinding.songSectionsView.isShown }
    }

    @Test
    fun theSectionsFollowPlaybackAgainFiveSecondsAfterTheUserLastStopsScrollingThem() {
        val task = AnalysedSong.upload(OperationName.BEATSCHORDS_A, OperationName.SEGMENTATION_C)
        val host = MixerRig.openMixer(MixerRig.task(task.id, task.operations))
        host.songSectionsViewModel.onSongSectionsButtonClicked(true)
        MixerTask.waitFor { host.songSectionsViewModel.sectionsStateLiveData.value?.size == 3 }
        val view = host.viewBinding.songSectionsView
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)!!
        val scroll = SongSectionsScrollListener(view)
        fun scrolled(vararg states: Int) = states.forEach { scroll.onScrollStateChanged(list, it) }
        fun following() = view.viewModel!!.autoscrollEnabled
        // Dragged and let go: the list waits before following playback again.
        scrolled(RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_IDLE)
        assertFalse(following())
        // Dragged again at once: that wait ends, and a new one starts when the list is let go.
        scrolled(RecyclerView.SCROLL_STATE_DRAGGING)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertFalse(following())
        scrolled(RecyclerView.SCROLL_STATE_IDLE)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(following())
    }

    @Test
    fun theSectionsOfTheSongSkippedToReachTheSectionsView() {
        // Two songs in the library, the newer (the list's first) uploaded with its sections found; the older opens, then back to the first.
        val older = mutableListOf<String>()
        val next = openSecondSong({ if (older.isEmpty()) AnalysedSong.upload().id.also(older::add) else AnalysedSong.uploaded(OperationName.SEGMENTATION_C) })
        assertEquals(older.single(), next.rows[1].id)
        next.controls.binding.backwardButton.performLongClick()
        next.skipped(0)
        val sections = next.host.songSectionsViewModel
        sections.onSongSectionsButtonClicked(true)
        MixerTask.waitFor { sections.sectionsStateLiveData.value?.size == 3 }
    }

    @Test
    fun aSelectedSectionIsPlayedInALoopUntilItIsClickedAgain() {
        val task = AnalysedSong.upload(OperationName.BEATSCHORDS_A, OperationName.SEGMENTATION_C)
        val host = MixerRig.openMixer(MixerRig.task(task.id, task.operations))
        val sections = host.songSectionsViewModel
        val loop = MixerTask.component.loopSectionOperatorProvider.get() as LoopSectionOperatorImpl
        val engine = MixerRig.mixer.getNativeMixer()
        sections.onSongSectionsButtonClicked(true)
        MixerTask.waitFor { sections.sectionsStateLiveData.value?.size == 3 }
        sections.onSectionClicked(1)
        MixerTask.waitFor { loop.sectionLoopState.value.currentLoopSection?.label == "Chorus" }
        // The engine goes to the chorus start; played from near the chorus end (the engine's clock is the looper's),
        // it plays on to that end and comes back to the start.
        val chorus = loop.sectionLoopState.value.currentLoopSection!!
        MixerTask.waitFor { engine.getCurrentPosition() == chorus.sectionStart }
        val controls = host.viewBinding.playerControl
        MixerTask.waitFor { controls.isPlayerReady }
        controls.binding.playPauseContainer.performClick()
        MixerTask.waitFor { engine.getIsPlaying() }
        val nearEnd = chorus.sectionEnd - 1_000L
        MixerRig.mixer.onStateChanged(nearEnd, true, false)
        MixerTask.waitFor { MixerRig.mixer.seekPositionFlow.value == nearEnd || engine.getCurrentPosition() != nearEnd }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        MixerTask.waitFor { MixerRig.mixer.seekPositionFlow.value >= nearEnd + 600L }
        assertTrue(engine.getCurrentPosition().toString(), engine.getCurrentPosition() in nearEnd + 600L until chorus.sectionEnd)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000))
        MixerTask.waitFor { engine.getCurrentPosition() in chorus.sectionStart until chorus.sectionStart + 1_000L }
        // A second click lets the whole song play again.
        sections.onSectionClicked(1)
        MixerTask.waitFor { loop.sectionLoopState.value.loopSections.none { it.isActive } }
    }

    @Test
    fun aFreeUserTappingTheLockedSectionsIsOfferedTheUpgrade() {
        val task = songWithSectionsLimitedToTenSeconds().first
        val host = MixerRig.openMixer(MixerRig.task(task.id, task.operations))
        host.onSongSectionsButtonClicked(true)
        // The lock entry that ends the sections list, as the sections view shows it.
        fun lock() = host.viewBinding.songSectionsView.findViewById<View>(R.id.button_0446)
        MixerTask.waitFor { lock()?.isShown == true }
        lock()!!.performClick()
        // The mixer offers the upgrade: the limited-feature dialog, or the paywall dialog with the new paywall on.
        fun offer() = host.childFragmentManager.findFragmentByTag("ai.moises.ui.common.LimitedFeatureDialog")
            ?: host.childFragmentManager.findFragmentByTag("ai.moises.ui.common.paywalldialog.PaywallDialog")
        MixerTask.waitFor { offer() != null }
    }

    @Test
    fun aFreeUsersPlaybackReachingTheLockedSectionsShowsTheUnlimitedSectionsTooltipThatOpensThePaywall() {
        val (task, users) = songWithSectionsLimitedToTenSeconds()
        // The tooltip belongs to the new paywall.
        val newPaywall = AppFeatureConfig.NewPaywallsOnMobile
        publish("flags", JSONObject().put("flags", JSONObject().put(newPaywall.key.value, true)), runBlocking { users.getCurrentUserId()!! })
        runBlocking { (MixerTask.component.featureConfigRepositoryProvider.get() as FeatureConfigRepositoryImpl).setFeatureConfig(newPaywall.key, true) }
        val host = MixerRig.openMixer(MixerRig.task(task.id, task.operations))
        val controls = host.viewBinding.playerControl
        MixerTask.waitFor { controls.isPlayerReady }
        // Sections turned on, up to their locked rest (16 s to the end), then the song played.
        host.onSongSectionsButtonClicked(true)
        MixerTask.waitFor { host.viewBinding.songSectionsView.findViewById<View>(R.id.button_0446)?.isShown == true }
        MixerTask.waitFor { host.mixerHostViewModel.isNewPaywallOnMobile.value == true }
        MixerTask.waitFor { host.mixerHostViewModel.paywallControls.limitedFeature == LimitedFeatures.Sections }
        controls.binding.playPauseContainer.performClick()
        MixerTask.waitFor { host.mixerHostViewModel.isPlaying.value == true }
        // Playback reaches the locked rest.
        MixerRig.mixer.onStateChanged(20_000L, true, false)
        val tooltip = host.viewBinding.unlimitedSectionTooltip
        MixerTask.waitFor { tooltip.visibility == View.VISIBLE }
        // Its click hides it and opens the sections paywall.
        tooltip.performClick()
        fun paywall() = host.childFragmentManager.findFragmentByTag("ai.moises.ui.common.paywalldialog.PaywallDialog")
        MixerTask.waitFor { paywall() != null && host.mixerHostViewModel.lockedSectionReached.value == false }
    }

    /** An analysed 30 s song whose plan gives sections for its first 10 s only, and the user repository that holds its user. */
    private fun songWithSectionsLimitedToTenSeconds(): Pair<Task, UserRepositoryImpl> {
        val task = AnalysedSong.upload(OperationName.BEATSCHORDS_A, OperationName.SEGMENTATION_C)
        val users = MixerTask.component.userRepositoryProvider.get() as UserRepositoryImpl
        // The plan gives sections for the first 10 s of the 30 s song (its limits apply with PlanFeaturesConfigOnMobile on).
        val planFeatures = AppFeatureConfig.PlanFeaturesConfigOnMobile
        val uid = runBlocking { users.getCurrentUserId()!! }
        publish("flags", JSONObject().put("flags", JSONObject().put(planFeatures.key.value, true)), uid)
        runBlocking { (MixerTask.component.featureConfigRepositoryProvider.get() as FeatureConfigRepositoryImpl).setFeatureConfig(planFeatures.key, true) }
        // The plans service's limit, which the started app fetches.
        publish("planFeatures", JSONObject().put("planFeatures", JSONObject("""{"sections":{"duration":10}}""")), uid)
        return task to users
    }
}
