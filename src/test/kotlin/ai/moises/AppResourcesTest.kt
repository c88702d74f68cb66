package ai.moises

import android.app.Application
import android.graphics.Rect
import android.graphics.RectF
import ai.moises.scalaui.component.slider.SegmentDrawable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// MainApplication is still on tools/not-compiling.txt: a plain Application hosts this test.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppResourcesTest {

    @Test
    fun appResourcesLoadAndSliderSegmentFollowsItsRange() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("App", context.getString(R.string.app_name))

        val drawable = SegmentDrawable(height = 0f, width = 100f, cornerRadius = 4f)
        drawable.bounds = Rect(0, 0, 200, 40)
        drawable.setRange(0.2f, 0.8f)
        val box = RectF()
        drawable.path!!.computeBounds(box, true)
        assertEquals(70f, box.left)
        assertEquals(0f, box.top)
        assertEquals(40f, box.bottom)
    }
}
