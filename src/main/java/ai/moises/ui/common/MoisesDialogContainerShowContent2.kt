/*
 * Empty callback object, usable wherever a () -> Unit is expected.
 */
package ai.moises.ui.common

internal object MoisesDialogContainerShowContent2 : () -> Unit {

    override fun invoke() {}
}
