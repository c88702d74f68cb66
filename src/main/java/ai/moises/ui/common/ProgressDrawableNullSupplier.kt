/*
 * Stateless singleton function object, and each call simply returns null.
 */
package ai.moises.ui.common

internal object ProgressDrawableNullSupplier : () -> Nothing? {

    override fun invoke() = null
}
