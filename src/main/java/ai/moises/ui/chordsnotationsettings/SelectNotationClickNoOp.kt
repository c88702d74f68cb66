/*
 * Empty zero-argument callback for the notation click that does nothing when invoked.
 */
package ai.moises.ui.chordsnotationsettings

internal object SelectNotationClickNoOp : () -> Unit {
    override fun invoke() {
    }
}
