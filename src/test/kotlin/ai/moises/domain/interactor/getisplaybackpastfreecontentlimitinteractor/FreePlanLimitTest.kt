package ai.moises.domain.interactor.getisplaybackpastfreecontentlimitinteractor

import ai.moises.ui.ComponentFactory
import ai.moises.ui.MainApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** On the free plan the mixer's metronome plays the song's first minute only. */
@RunWith(RobolectricTestRunner::class)
class FreePlanLimitTest {

    @Test
    fun aFreeUsersMetronomeIsLimitedToTheFirstMinute() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as MainApplication).componentManager.generatedComponent() as ComponentFactory
        val interactor = component.getIsPlaybackPastFreeContentLimitInteractor()
        assertEquals(60_000L, interactor.getMetronomeTimeLimit())
        // A paused mixer is not past the limit.
        assertFalse(interactor().first())
    }
}
