/*
 * Singleton supplier that always returns null, typed as Nothing?.
 */
package ai.moises.ui.common

internal object ProgressDrawableInnerNullSupplier : () -> Nothing? {

    override fun invoke() = null
}
