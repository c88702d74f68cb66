package ai.moises.ui.common.header

import I8.d_2

internal class VerticalOffsetListener(
    private val toolbarLayout: HeaderToolbarLayout
) : d_2 {
    override fun a(currentOffset: Int) {
        // The offset is stored first, so later title changes use the latest value.
        toolbarLayout.verticalOffset = currentOffset
        toolbarLayout.updateTitleVisibility(currentOffset, toolbarLayout.title)
    }
}
