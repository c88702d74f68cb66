/*
 * Singleton no-argument function that does nothing when invoked, for places needing a callback.
 */
package ai.moises.ui.mixer

internal object CapoFretEmptyCallback : Function0<Unit> {
    override fun invoke() {}
}
