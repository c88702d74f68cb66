/*
 * Success callback that takes no arguments and performs no work.
 */
package ai.moises.purchase

internal object IdentifyUserForPurchaseIgnoreSuccess : () -> Unit {
    override fun invoke(): Unit = Unit
}
