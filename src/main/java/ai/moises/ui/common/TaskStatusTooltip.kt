/*
 * Shows a popup tooltip with a message chosen by task status. The popup and its vertical offset
 * are built once in init and reused. Each showStatusTooltip call only swaps the message and width
 * before showing the same popup at the anchor's visible rectangle, and dismiss hides that same
 * instance.
 */
package ai.moises.ui.common

import ai.moises.data.dao.NotificationUtils
import ai.moises.data.model.TaskStatus
import ai.moises.extension.visibleRectOnScreen
import ai.moises.scalaui.component.tooltip.ScalaUIPopupTooltip
import ai.moises.scalaui.component.tooltip.ScalaUITooltipView
import ai.moises.utils.UserPreferencesManager
import android.view.View
import androidx.fragment.app.FragmentActivity

class TaskStatusTooltip(
    activity: FragmentActivity,
    userPreferencesManager: UserPreferencesManager,
    notificationUtils: NotificationUtils
) {
    private val tooltip: ScalaUIPopupTooltip
    private val yOffset: Int

    init {
        tooltip = ScalaUIPopupTooltip(activity, null).apply {
            setTipPosition(ScalaUITooltipView.TipPosition.TopStart)
            balloonHorizontalMargin = activity.resources.getDimensionPixelSize(2131166211)
            tooltipView.setTextColor(2131099738)
        }
        // The dimension is stored negated and truncated to whole pixels, then passed as the y
        // argument on every show.
        yOffset = -activity.resources.getDimension(2131166212).toInt()
    }

    /** Hides the tooltip if it is showing. */
    fun dismiss() = tooltip.dismiss()

    fun showStatusTooltip(anchorView: View, status: TaskStatus) {
        val rect = anchorView.visibleRectOnScreen(true)
        // QUEUED and FAILED each have their own message, and every other status shares a third
        // one.
        val messageRes = when (status) {
            TaskStatus.QUEUED -> 2132018692
            TaskStatus.FAILED -> 2132018690
            else -> 2132018691
        }
        with(tooltip) {
            tooltipView.setMessage(messageRes)
            // The popup width and its x position both come from the same visible rectangle of the
            // anchor.
            popupWindow.width = rect.width()
        }
        tooltip.showAtPosition(
            anchorView,
            rect.left,
            yOffset,
            ScalaUIPopupTooltip.PopupPosition.BottomStart,
            0L
        )
    }
}
