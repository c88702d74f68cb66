/*
 * Accepts any Throwable and does nothing, so the error is discarded.
 */
package ai.moises.extension

internal object TryCacheImageDataErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable): Unit = Unit
}
