/*
 * Singleton no-op callback: invoking it does nothing and returns Unit.
 */
package ai.moises.ui.common

internal object MoisesDialogContainerHideContent1 : () -> Unit {

    override fun invoke() {}
}
