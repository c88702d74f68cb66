/*
 * Holds everything needed to show one tooltip: its anchor view id, texts, tag colours as strings,
 * ScalaUI popup and tip positions, and pixel-free offsets that default to 0.
 */
package ai.moises.ui

import ai.moises.scalaui.component.tooltip.ScalaUIPopupTooltip
import ai.moises.scalaui.component.tooltip.ScalaUITooltipView

data class TooltipUiState(
    val id: String,
    val name: String,
    val anchorViewId: Int,
    val title: String,
    val tagText: String,
    val tagBackgroundColor: String,
    val tagTextColor: String,
    val popupPosition: ScalaUIPopupTooltip.PopupPosition,
    val tipPosition: ScalaUITooltipView.TipPosition,
    val verticalOffset: Int = 0,
    val horizontalOffset: Int = 0
)
