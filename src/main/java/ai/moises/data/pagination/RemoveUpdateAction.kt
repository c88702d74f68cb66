/*
 * Removes the first element equal to data and folds whether that worked into a shared flag.
 */
package ai.moises.data.pagination

import kotlin.jvm.internal.Ref

/**
 * Removes a single item.
 */
internal class RemoveUpdateAction(
    private val data: Any?,
    private val willBeEmpty: Ref.BooleanRef
) : (MutableList<Any>) -> Unit {
    override fun invoke(list: MutableList<Any>) {
        val removed = list.remove(data)
        // The flag stays true only if it was true and this removal found data.
        willBeEmpty.element = removed && willBeEmpty.element
    }
}
