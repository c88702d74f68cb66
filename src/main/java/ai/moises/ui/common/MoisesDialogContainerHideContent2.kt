/*
 * Stateless shared function object whose invoke body is empty.
 */
package ai.moises.ui.common

internal object MoisesDialogContainerHideContent2 : () -> Unit {

    override fun invoke() {}
}
