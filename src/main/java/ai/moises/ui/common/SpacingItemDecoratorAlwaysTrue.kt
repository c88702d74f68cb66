/*
 * A position predicate that accepts every position.
 */
package ai.moises.ui.common

object SpacingItemDecoratorAlwaysTrue : (Int) -> Boolean {
    override fun invoke(position: Int) = true
}
