package ai.moises.ui.common.wheelselector

/**
 * Lists the two item kinds, Stick and Edge.
 */
enum class ItemType {
    Stick,
    Edge,
}
