/*
 * A function object whose invoke does nothing when called.
 */
package ai.moises.scalaui.component.dialog.builder

internal object ScalaUIDialogHeaderViewBuilderCloseButton : () -> Unit {
    override fun invoke() {
    }
}
