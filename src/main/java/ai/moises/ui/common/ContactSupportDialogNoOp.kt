/*
 * Provides a no-argument callback that does nothing when invoked.
 */
package ai.moises.ui.common

internal val ContactSupportDialogNoOp = object : Function0<Unit> {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
