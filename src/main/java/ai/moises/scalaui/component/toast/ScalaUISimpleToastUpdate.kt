/*
 * Holds a toast and a config and, when invoked, calls the toast's update with that config.
 */
package ai.moises.scalaui.component.toast

private class ScalaUISimpleToastUpdate(
    private val toast: ScalaUISimpleToast,
    private val config: ScalaUISimpleToast.Config
) : Function0<Unit> {

    override fun invoke() {
        toast.update(config)
    }
}
