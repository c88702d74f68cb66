package ai.moises.extension

import android.view.View

/**
 * Hands update whether the view lays out right to left, once the view is laid out (right away
 * when it already is).
 */
fun View.onLayoutChanged(update: (Boolean) -> Unit) {
    if (isLaidOut && !isLayoutRequested) update(isRtl()) else addOnLayoutChangeListener(ViewLayoutListener(this, update))
}

