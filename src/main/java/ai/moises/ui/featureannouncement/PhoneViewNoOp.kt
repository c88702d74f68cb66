/*
 * Shared callback of type () -> Unit whose invoke does nothing.
 */
package ai.moises.ui.featureannouncement

internal object PhoneViewNoOp : () -> Unit {
    override fun invoke() {}
}
