/*
 * Empty zero-argument callback for the capo down click that does nothing when invoked.
 */
package ai.moises.ui.chordsnotationsettings

internal object CapoDownClickNoOp : () -> Unit {
    override fun invoke() {
    }
}
