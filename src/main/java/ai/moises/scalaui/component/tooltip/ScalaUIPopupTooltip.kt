/*
 * Wraps a ScalaUITooltipView in a focusable, outside-touchable PopupWindow with a transparent
 * background and shows it as a drop-down next to an anchor view. show measures the view, sizes the
 * popup to it plus an animation gap, starts a vertical floating animation once the view attaches,
 * then hands off to showAtPosition. showAtPosition picks an alignment object for the
 * PopupPosition, adds its offsets to the caller's offsets, applies the horizontal margin and shows
 * the popup. A nonzero duration schedules showRunnable on the shared main-thread handler, and
 * dismiss cancels that pending runnable before closing the popup.
 */
package ai.moises.scalaui.component.tooltip

import ai.moises.extension.ViewAttachListener
import ai.moises.scalaui.R
import ai.moises.scalaui.component.extension.startInfinityTranslationYAnimation
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.doOnAttach
import popupalignment.BottomCenterAlignment
import popupalignment.BottomEndAlignment
import popupalignment.BottomStartAlignment
import popupalignment.TopCenterAlignment
import popupalignment.TopEndAlignment
import popupalignment.TopStartAlignment

class ScalaUIPopupTooltip(
    context: Context,
    view: ScalaUITooltipView? = null,
) {
    /**
     * The JVM name keeps this property's setter from clashing with the private
     * setBalloonHorizontalMargin(Int) method below, which has the same JVM signature. The value is
     * read only when showAtPosition runs, so set it before showing.
     */
    @set:JvmName("assignBalloonHorizontalMargin")
    var balloonHorizontalMargin = 0

    /**
     * Without a supplied view, a default one is built with its tip at TopStart.
     */
    val tooltipView = view ?: ScalaUITooltipView(context).apply {
        setTipPosition(ScalaUITooltipView.TipPosition.TopStart)
    }

    /**
     * These initial sizes are replaced by the measured size in show.
     */
    internal val popupWindow = PopupWindow(tooltipView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread calls
     * show.
     */
    internal val handler = Handler(Looper.getMainLooper())

    // Vertical distance used by the floating animation of the tooltip
    private val tooltipAnimationOffset by lazy {
        // Resolved in pixels on first use, which is the first call to show.
        context.resources.getDimension(R.dimen.scalaui_gap_s)
    }

    fun setTipPosition(position: ScalaUITooltipView.TipPosition) {
        tooltipView.setTipPosition(position)
    }

    enum class PopupPosition {
        TopCenter, TopStart, TopEnd, BottomCenter, BottomStart, BottomEnd
    }

    fun showAtPosition(
        anchor: View,
        xOffset: Int,
        yOffset: Int,
        popupPosition: PopupPosition,
        durationMillis: Long,
    ) {
        // Each alignment supplies the offsets and gravity for the drop-down
        val popupBinder = when (popupPosition) {
            PopupPosition.BottomStart -> BottomStartAlignment
            PopupPosition.BottomEnd -> BottomEndAlignment
            PopupPosition.BottomCenter -> BottomCenterAlignment
            PopupPosition.TopCenter -> TopCenterAlignment
            PopupPosition.TopEnd -> TopEndAlignment
            PopupPosition.TopStart -> TopStartAlignment
        }
        // Added to the caller's offsets when showing; for example, a caller xOffset of 10 with an
        // alignment offset of -40 gives -30.
        val popupXOffset = popupBinder.getXOffset(anchor, popupWindow)
        val popupYOffset = popupBinder.getYOffset(anchor, popupWindow)
        val popupGravity = popupBinder.getDefaultXOffset()

        val isAttachedToWindow = anchor.isAttachedToWindow

        if (!isAttachedToWindow) {
            handler.removeCallbacks(showRunnable)
            handler.post(showRunnable)
        } else {
            anchor.addOnAttachStateChangeListener(
                ViewAttachListener(1, anchor, this)
            )
        }

        // The margin takes effect only once the view is attached, through doOnAttach.
        setBalloonHorizontalMargin(balloonHorizontalMargin)
        popupWindow.showAsDropDown(anchor, xOffset + popupXOffset, yOffset + popupYOffset, popupGravity)
        // Zero keeps the popup open until dismiss is called or an outside touch closes it; show
        // always passes zero.
        if (durationMillis != 0L) {
            handler.postDelayed(showRunnable, durationMillis)
        }
    }

    /**
     * Running this closes the popup. It is shared by the timed close in showAtPosition and by the
     * cancellation in dismiss.
     */
    internal val showRunnable = Runnable {
        popupWindow.dismiss()
    }

    fun show(
        anchor: View,
        xOffset: Int = 0,
        yOffset: Int,
        popupPosition: PopupPosition,
    ) {
        val card = tooltipView
        // UNSPECIFIED lets the view report its natural size with no limit from a parent.
        card.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val measuredWidth = card.measuredWidth

        popupWindow.width = measuredWidth
        // The extra gap keeps the floating animation inside the popup bounds; for example, a 120
        // px card with an 8 px gap gives a 128 px popup.
        popupWindow.height = card.measuredHeight + tooltipAnimationOffset.toInt()

        card.doOnAttach {
            // Top positions animate with a positive offset and bottom positions with a negative
            // one.
            card.startInfinityTranslationYAnimation(if (arrayOf(PopupPosition.TopStart, PopupPosition.TopCenter, PopupPosition.TopEnd).contains(popupPosition)) tooltipAnimationOffset else -tooltipAnimationOffset)
        }
        showAtPosition(anchor, xOffset, yOffset, popupPosition, 0L)
    }

    fun dismiss() {
        // Cancels a pending timed close so it cannot close the popup later.
        handler.removeCallbacks(showRunnable)
        popupWindow.dismiss()
    }

    private fun setBalloonHorizontalMargin(margin: Int) {
        // The cast requires the view's layout params to be MarginLayoutParams. Only the left and
        // right margins change, and the top and bottom margins are kept.
        val applyMargins: (ScalaUITooltipView) -> Unit = { card ->
            val params = card.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(margin, params.topMargin, margin, params.bottomMargin)
            card.layoutParams = params
        }

        // Deferred until attach, because the view may have no layout params before it has a
        // parent.
        tooltipView.doOnAttach { applyMargins(tooltipView) }
    }
}
