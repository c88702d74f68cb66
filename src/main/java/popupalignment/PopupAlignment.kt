/*
 * Computes the offsets that place a popup above or below its anchor, aligned to the anchor's
 * start, centre or end. Each of the six objects pairs one horizontal helper with one vertical one.
 * Bottom placements use y 0, because the drop-down already sits below the anchor; top placements
 * move it up.
 */
package popupalignment

import android.view.Gravity
import android.view.View
import android.widget.PopupWindow

/**
 * Where ScalaUIPopupTooltip drops its popup relative to the anchor: the offsets passed to
 * PopupWindow.showAsDropDown (which places the popup below the anchor, aligned to its start).
 */
interface PopupAlignment {
    fun getXOffset(anchor: View, popup: PopupWindow): Int

    fun getYOffset(anchor: View, popup: PopupWindow): Int

    /** The gravity the popup is aligned with. */
    fun getDefaultXOffset(): Int = Gravity.START
}

/**
 * Centres the popup on the anchor: an anchor 100 wide and a popup 60 wide give 20. Integer
 * division drops the half pixel of an odd difference.
 */
private fun centerX(anchor: View, popup: PopupWindow) = (anchor.width - popup.width) / 2

/**
 * Lines up the right edges: 100 and 60 give 40. A popup wider than its anchor gives a negative
 * offset.
 */
private fun endX(anchor: View, popup: PopupWindow) = anchor.width - popup.width

/**
 * Lifts the popup past the anchor's height and its own height: heights 40 and 80 give -120, so the
 * popup's bottom meets the anchor's top.
 */
private fun aboveY(anchor: View, popup: PopupWindow) = -(anchor.height + popup.height)

object TopStartAlignment : PopupAlignment {
    override fun getXOffset(anchor: View, popup: PopupWindow) = 0

    override fun getYOffset(anchor: View, popup: PopupWindow) = aboveY(anchor, popup)
}

object TopCenterAlignment : PopupAlignment {
    override fun getXOffset(anchor: View, popup: PopupWindow) = centerX(anchor, popup)

    override fun getYOffset(anchor: View, popup: PopupWindow) = aboveY(anchor, popup)
}

object TopEndAlignment : PopupAlignment {
    override fun getXOffset(anchor: View, popup: PopupWindow) = endX(anchor, popup)

    override fun getYOffset(anchor: View, popup: PopupWindow) = aboveY(anchor, popup)
}

object BottomStartAlignment : PopupAlignment {
    override fun getXOffset(anchor: View, popup: PopupWindow) = 0

    override fun getYOffset(anchor: View, popup: PopupWindow) = 0
}

object BottomCenterAlignment : PopupAlignment {
    override fun getXOffset(anchor: View, popup: PopupWindow) = centerX(anchor, popup)

    override fun getYOffset(anchor: View, popup: PopupWindow) = 0
}

object BottomEndAlignment : PopupAlignment {
    override fun getXOffset(anchor: View, popup: PopupWindow) = endX(anchor, popup)

    override fun getYOffset(anchor: View, popup: PopupWindow) = 0
}
