/*
 * No-op purchase success callback that takes no arguments.
 */
package ai.moises.purchase

internal object PurchaseOnSuccess : () -> Unit {
    override fun invoke() {
    }
}
