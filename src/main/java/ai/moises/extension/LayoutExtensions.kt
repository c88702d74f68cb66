package ai.moises.extension

import android.view.View

/**
 * Hands update whether the view lays out right to left, once the view is laid out (right away
 * when it already is).
 */
fun View.onLayoutChanged(update: (Boolean) -> Unit) {
    if (isLaidOut && !isLayoutRequested) update(isRtl()) else addOnLayoutChangeListener(ViewLayoutListener(this, update))
}


/** Sets the view's focus targets; a direction left out keeps the target the view has. */
fun View.setNextFocusIds(
    rightId: Int = nextFocusRightId,
    leftId: Int = nextFocusLeftId,
    forwardId: Int = nextFocusForwardId,
    downId: Int = nextFocusDownId,
    upId: Int = nextFocusUpId
) {
    nextFocusRightId = rightId
    nextFocusLeftId = leftId
    nextFocusForwardId = forwardId
    nextFocusDownId = downId
    nextFocusUpId = upId
}

/** [setNextFocusIds] under the view's own property names (the mixer host's callers). */
fun View.setNextFocusIdsWithDefaults(
    nextFocusRightId: Int = this.nextFocusRightId,
    nextFocusLeftId: Int = this.nextFocusLeftId,
    nextFocusForwardId: Int = this.nextFocusForwardId,
    nextFocusDownId: Int = this.nextFocusDownId,
    nextFocusUpId: Int = this.nextFocusUpId
) = setNextFocusIds(nextFocusRightId, nextFocusLeftId, nextFocusForwardId, nextFocusDownId, nextFocusUpId)
