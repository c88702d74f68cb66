/*
 * Renders ScalaIconButton in a bare ComponentActivity with Robolectric's native graphics. It then
 * reads one screenshot pixel at the button's centre to confirm that a selected button is painted
 * with the style's red brush.
 */
package ai.moises.scalaui.compose.component

import ai.moises.StartApp
import ai.moises.scalaui.compose.theme.IconButtonStyle
import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the button's pixels are read
class ScalaIconButtonTest {

    @Test
    fun `a selected icon button shows its selected background`() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val style = IconButtonStyle(48.dp, 24.dp, Color.White, SolidColor(Color.Transparent), SolidColor(Color.Red), Color.Transparent)
        activity.setContent { ScalaIconButton(onClick = {}, selected = true, style = style) }
        // Runs pending main-looper work so composition and layout finish before the view is
        // measured.
        shadowOf(Looper.getMainLooper()).idle()
        // Child 0 of the content frame is the view that setContent added.
        val button = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val at = IntArray(2).also { button.getLocationInWindow(it) }
        // 24 dp converted to pixels is half of the 48 dp size, so at + half is the centre. For
        // example, at density 2 it is 48 px from the corner.
        val half = (24 * activity.resources.displayMetrics.density).toInt()
        // Matching RED requires that pixel to be fully opaque red.
        assertEquals(android.graphics.Color.RED, StartApp.screenshot(activity).getPixel(at[0] + half, at[1] + half))
    }
}
