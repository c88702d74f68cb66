package ai.moises.ui.common.wheelselector

/**
 * What a [WheelSelector] asks of its owner: the type and label text of each position, and the
 * selections made on the wheel.
 */
interface WheelSelectorListener {
    fun getItemType(position: Int): WheelSelector.ItemType

    fun getItemText(position: Int): String?

    fun onItemTypeSelected(itemType: WheelSelector.ItemType)

    fun onPositionSelected(position: Int)
}
