/*
 * Empty zero-argument callback for the capo up click that does nothing when invoked.
 */
package ai.moises.ui.chordsnotationsettings

internal object CapoUpClickNoOp : () -> Unit {
    override fun invoke() {
    }
}
