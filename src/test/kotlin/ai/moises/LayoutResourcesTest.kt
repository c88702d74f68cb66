package ai.moises

import ai.moises.databinding.ActivityMainBinding
import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
}
