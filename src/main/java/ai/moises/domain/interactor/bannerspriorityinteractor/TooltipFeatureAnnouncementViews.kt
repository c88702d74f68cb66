/*
 * Lists the screen targets for feature-announcement tooltips, each giving a string tag, a view id
 * and the popup and tip placement for the ScalaUI tooltip components.
 */
package ai.moises.domain.interactor.bannerspriorityinteractor

import ai.moises.R
import ai.moises.scalaui.component.tooltip.ScalaUIPopupTooltip
import ai.moises.scalaui.component.tooltip.ScalaUITooltipView
import androidx.annotation.IdRes
import androidx.annotation.Px

/**
 * Both offsets are in pixels and default to 0.
 */
enum class TooltipFeatureAnnouncementViews(
    val viewTag: String,
    @IdRes val viewId: Int,
    val popupPosition: ScalaUIPopupTooltip.PopupPosition,
    val tipPosition: ScalaUITooltipView.TipPosition,
    @Px val verticalOffset: Int = 0,
    @Px val horizontalOffset: Int = 0,
) {
    /**
     * Keeps zero offsets; the popup sits top-center and its tip points from the bottom center.
     */
    Setlists(
        viewTag = "setlists",
        viewId = R.id.item_menu_item_setlists,
        popupPosition = ScalaUIPopupTooltip.PopupPosition.TopCenter,
        tipPosition = ScalaUITooltipView.TipPosition.BottomCenter,
    )
}
