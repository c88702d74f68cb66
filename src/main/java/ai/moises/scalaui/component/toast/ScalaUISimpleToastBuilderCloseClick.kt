/*
 * A singleton no-argument function whose invoke does nothing.
 */
package ai.moises.scalaui.component.toast

internal object ScalaUISimpleToastBuilderCloseClick : Function0<Unit> {

    override fun invoke() {

    }
}
