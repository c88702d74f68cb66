package ai.moises.data.pagination

import ai.moises.data.model.Reorder
import ai.moises.extension.moveListItem

/**
 * Reorders items by applying each move in order.
 */
internal class ReorderUpdateAction(private val reorders: Array<Reorder>) :
    (MutableList<Any>) -> Unit {
    override fun invoke(list: MutableList<Any>) {
        // Moves run in sequence, so each from/to refers to the list after earlier moves.
        reorders.forEach {
            moveListItem(it.from, it.to, list)
        }
    }
}
