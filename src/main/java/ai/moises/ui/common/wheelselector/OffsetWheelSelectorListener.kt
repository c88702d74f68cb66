/*
 * Wraps another WheelSelectorListener and subtracts one from every position before forwarding it,
 * so position 1 here reaches the wrapped listener as 0. Item-type selections pass through
 * unchanged.
 */
package ai.moises.ui.common.wheelselector

internal class OffsetWheelSelectorListener(
    private val wheelSelectorListener: WheelSelectorListener
) : WheelSelectorListener {
    override fun getItemType(position: Int): WheelSelector.ItemType {
        return wheelSelectorListener.getItemType(position - 1)
    }

    override fun getItemText(position: Int): String? {
        return wheelSelectorListener.getItemText(position - 1)
    }

    override fun onItemTypeSelected(itemType: WheelSelector.ItemType) {
        wheelSelectorListener.onItemTypeSelected(itemType)
    }

    override fun onPositionSelected(position: Int) {
        wheelSelectorListener.onPositionSelected(position - 1)
    }
}
