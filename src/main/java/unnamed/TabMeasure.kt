package unnamed

/** Where a tab of the tab row sits: its left edge and width, in pixels. */
internal data class TabMeasure(val left: Int, val width: Int)
