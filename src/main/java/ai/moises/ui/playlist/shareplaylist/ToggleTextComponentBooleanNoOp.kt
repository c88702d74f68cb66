/*
 * Boolean callback that returns without using its value or doing anything.
 */
package ai.moises.ui.playlist.shareplaylist

internal object ToggleTextComponentBooleanNoOp : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
    }
}
