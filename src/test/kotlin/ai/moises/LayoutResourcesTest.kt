package ai.moises

import ai.moises.databinding.ActivityMainBinding
import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import org.junit.Assert.assertEquals
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutResourcesTest {

    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun mainLayoutBindsTheFragmentContainer() {
        val binding = ActivityMainBinding.inflate(inflater)
        assertTrue(binding.container is FrameLayout)
    }

    @Test
    fun idsWrittenAsNumbersKeepTheirTypeAndFindTheirViews() {
        // BaseDialogFragment inflates layout 2131558486 and looks up its close button 2131362036.
        val resources = RuntimeEnvironment.getApplication().resources
        assertEquals("layout", resources.getResourceTypeName(2131558486))
        assertEquals("attr", resources.getResourceTypeName(2130968578))
        val view = inflater.inflate(2131558486, null, false)
        assertTrue(view.findViewById<AppCompatImageView>(2131362036) != null)
        assertTrue(view.findViewById<FrameLayout>(2131362080) != null)
    }

    @Test
    fun everyLayoutInflatesUnderTheAppTheme() {
        // The app's own layouts, in an activity's inflater as the screens inflate them; a <merge>
        // layout goes into a parent. The nav hosts' layouts (a named fragment, which needs the app's
        // graph) are inflated by their screens' tests (admin, tab navigation, user sign).
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = activity.layoutInflater.cloneInContext(ContextThemeWrapper(activity, R.style.AppTheme))
        val names = File("src/main/res/layout").listFiles()!!.filterNot { "android:name=" in it.readText() }
            .map { it.name.removeSuffix(".xml") }
        val failed = names.mapNotNull { name ->
            try {
                inflater.inflate(R.layout::class.java.getField(name).getInt(null), FrameLayout(inflater.context), true)
                null
            } catch (e: Exception) {
                "$name: ${generateSequence(e as Throwable) { it.cause }.last()}"
            }
        }
        assertTrue("layouts that do not inflate:\n" + failed.joinToString("\n"), failed.isEmpty())
    }
}
