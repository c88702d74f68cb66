/*
 * Sets a view's top margin to the window's top inset. The initial padding and margin go unused, so
 * any original top margin is replaced rather than added to.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.extension.getTopInset
import ai.moises.extension.updateMargin
import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat

internal object SetupBackInsetsAction : (View, WindowInsetsCompat, Rect, Rect) -> Unit {

    override fun invoke(
        view: View,
        windowInsets: WindowInsetsCompat,
        initialPadding: Rect,
        initialMargin: Rect,
    ) {
        view.updateMargin(top = windowInsets.getTopInset())
    }

}
