/*
 * Purchase success callback whose invoke is an empty no-op.
 */
package ai.moises.purchase

internal object PurchasePackageIgnoreSuccess : () -> Unit {
    override fun invoke(): Unit = Unit
}
