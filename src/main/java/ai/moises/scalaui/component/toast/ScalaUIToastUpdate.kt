/*
 * Holds a toast and a config and, when invoked, calls the toast's update with that config.
 */
package ai.moises.scalaui.component.toast

private class ScalaUIToastUpdate(
    private val toast: ScalaUIToast,
    private val config: ScalaUIToast.Config
) : Function0<Unit> {

    override fun invoke() {
        toast.update(config)
    }
}
