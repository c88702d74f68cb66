/*
 * A single touch listener whose kind picks how target is cast and handled. Kind 0 toggles a bottom
 * sheet's nested-scroll flag. Kind 1 reacts to drags on a text carousel. Kind 2 stops a playlist
 * row's parent from intercepting touches. Every kind returns false, so the touched view still
 * handles the event itself.
 */
package ai.moises.ui.basebottomsheetdialog

import ai.moises.ui.common.textcarousel.CarouselActionRunnable
import ai.moises.ui.common.textcarousel.HighlightTextCarouselLayoutManager
import ai.moises.ui.common.textcarousel.TextCarousel
import ai.moises.ui.playlist.editplaylist.PlaylistDetailsViewHolder

import android.view.MotionEvent
import android.view.View

class BottomSheetTouchListener(
    val target: Any,
    val kind: Int
) : View.OnTouchListener {
        override fun onTouch(view: View?, event: MotionEvent): Boolean {
            when (kind) {
                0 -> {
                    val target = target as BaseBottomSheetDialogFragment
                    view?.takeIf { it.isAttachedToWindow }?.let { attachedView ->
                        if (event.action == MotionEvent.ACTION_DOWN && attachedView.canScrollVertically(-1)) {
                            target.nestedScrolled = true
                            target.updateDraggable()
                        } else if (event.action != MotionEvent.ACTION_MOVE) {
                            target.nestedScrolled = false
                            target.updateDraggable()
                        }
                    }
                }
                1 -> {
                    val target = target as TextCarousel
                    if (event.action == MotionEvent.ACTION_MOVE) {
                        val layoutManager = target.recyclerView.layoutManager as? HighlightTextCarouselLayoutManager
                        // The runnable is posted only when the layout manager is not the highlight
                        // type or has scaling off. initialized becomes true on every move either
                        // way.
                        if (layoutManager == null || !layoutManager.scalingEnabled) {
                            val recyclerView = target.recyclerView
                            recyclerView.post(CarouselActionRunnable(recyclerView, 2))
                        }
                        target.initialized = true
                    }
                }
                2 -> {
                    val target = target as PlaylistDetailsViewHolder
                    // Keeps the parent from taking over this gesture.
                    target.itemView.parent?.requestDisallowInterceptTouchEvent(true)
                }
                // No caller creates any other kind.
                else -> Unit
            }
            // Not consuming the event lets scrolling and clicks proceed normally.
            return false
        }


}
