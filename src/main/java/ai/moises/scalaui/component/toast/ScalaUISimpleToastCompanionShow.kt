/*
 * A singleton no-argument function whose invoke does nothing.
 */
package ai.moises.scalaui.component.toast

internal object ScalaUISimpleToastCompanionShow : Function0<Unit> {

    override fun invoke() {

    }
}
