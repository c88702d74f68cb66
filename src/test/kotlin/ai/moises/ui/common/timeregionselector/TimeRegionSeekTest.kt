package ai.moises.ui.common.timeregionselector

import ai.moises.ui.MainActivity
import android.os.Looper
import android.view.ViewGroup
import kotlin.math.roundToInt
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The trim screen's position bar while the player seeks. */
@RunWith(RobolectricTestRunner::class)
class TimeRegionSeekTest {

    @Test
    fun whileASeekIsPendingTheBarFollowsPlaybackOnlyOnceItNearsTheSoughtTime() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val view = TimeRegionSelectorView(activity, null)
        activity.findViewById<ViewGroup>(android.R.id.content)!!.addView(view)
        val bar = view.binding.seekBar
        fun positionAt(time: Long): Int {
            view.setCurrentPosition(time)
            shadowOf(Looper.getMainLooper()).idle()
            return bar.progress
        }
        view.duration = 10_000L
        view.setEndProgress(1f)

        view.lastSeekTime = 6_000L
        view.beginSeeking()
        // Playback has not reached the sought time yet: the bar keeps still.
        assertEquals(0, positionAt(1_000L))
        assertEquals((0.56f * bar.max).roundToInt(), positionAt(5_600L))
        assertEquals(-1L, view.lastSeekTime)
        // The seek is over: the bar follows playback again.
        assertEquals((0.2f * bar.max).roundToInt(), positionAt(2_000L))
    }
}
