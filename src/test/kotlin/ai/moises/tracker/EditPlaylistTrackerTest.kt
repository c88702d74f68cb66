/*
 * Checks that EditPlaylistTrackerImpl.finishTracking sends one playlist-edited analytics event and
 * resets its tracking, and sends nothing when no source is set. A recording AnalyticsTracker is
 * added to `AnalyticsManager.clients`, so every registered event lands in `sent`. Each test sets
 * the tracker's source and edited components, calls finishTracking with a fixed playlist, and then
 * checks the events and the tracker's state.
 */
package ai.moises.tracker

import ai.moises.analytics.AnalyticsEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.PlaylistEvent.PlaylistEditedEvent.EditedComponent
import ai.moises.analytics.PlaylistEvent.PlaylistSource
import ai.moises.analytics.analyticsclient.AnalyticsConfig
import ai.moises.analytics.analyticsclient.AnalyticsTracker
import ai.moises.data.model.PlaylistType
import ai.moises.domain.model.Playlist
import ai.moises.tracker.editplaylisttracker.EditPlaylistTrackerImpl
import android.app.Application
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The test runs under a plain Application, not the app's own application class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditPlaylistTrackerTest {
    private val sent = mutableListOf<AnalyticsEvent>()
    /**
     * register records the event; identify and start do nothing.
     */
    private val client = object : AnalyticsTracker {
        override fun register(event: AnalyticsEvent) { sent += event }
        override suspend fun identify(userId: String?, config: AnalyticsConfig?) {}
        override fun start() {}
    }

    /**
     * Only the guest and view-only flags vary; the expected id "p1" and media count 5 come from
     * these fixed positional values.
     */
    private fun playlist(isGuest: Boolean, viewOnly: Boolean) = Playlist(
        "p1", "Jam", null, "Ann", 2, false, true, isGuest, 5, false, null, 0, null, null,
        PlaylistType.Common, viewOnly,
    )

    // The client list is process-wide: only this test's client leaves it.
    @After
    fun clearClients() {
        AnalyticsManager.listeners.remove(client)
    }

    @Test
    fun finishingAnEditSendsOnePlaylistEditedEventAndClearsTheTracking() = runBlocking {
        AnalyticsManager.clients += client
        lateinit var tracker: EditPlaylistTrackerImpl
        // coroutineScope returns only once every coroutine launched in it is done, so any work
        // finishTracking starts in the tracker's scope ends before the checks.
        coroutineScope {
            tracker = EditPlaylistTrackerImpl(this)
            tracker.source = PlaylistSource.Playlist
            tracker.trackedItems += EditedComponent.Title
            tracker.trackedItems += EditedComponent.Reordering
            // For a guest who may edit, the checks below expect the role "editor" and allow_edit
            // true.
            tracker.finishTracking(playlist(isGuest = true, viewOnly = false))
        }
        val event = sent.single()
        assertEquals("playlist_edited", event.name)
        assertEquals("p1", event.bundle.getString("playlist_id"))
        // The edited actions arrive as one ", "-joined string, so they are compared as a set and
        // their order does not matter.
        assertEquals(setOf("title", "reordering"), event.bundle.getString("edited_action")!!.split(", ").toSet())
        assertEquals("editor", event.bundle.getString("access_role")?.lowercase())
        assertEquals(5, event.bundle.getInt("number_of_media_in_playlist"))
        assertTrue(event.bundle.getBoolean("allow_edit"))
        assertTrue(tracker.trackedItems.isEmpty())
        assertEquals(null, tracker.source)
    }

    @Test
    fun withoutASourceNothingIsSentAndTheEditsAreKept() = runBlocking {
        AnalyticsManager.clients += client
        val tracker = EditPlaylistTrackerImpl(this)
        tracker.trackedItems += EditedComponent.Description
        // No source was set, so this call must leave the single Description edit in place.
        tracker.finishTracking(playlist(isGuest = false, viewOnly = true))
        assertTrue(sent.isEmpty())
        assertEquals(1, tracker.trackedItems.size)
    }
}
