package ai.moises.ui.common

import android.graphics.Rect
import java.util.concurrent.CopyOnWriteArrayList

/** The screen areas that a blocking view covers while it shows; deep links wait while one is not empty. */
object ScreenBlocker {
    val blockers = CopyOnWriteArrayList<Rect>()
}
