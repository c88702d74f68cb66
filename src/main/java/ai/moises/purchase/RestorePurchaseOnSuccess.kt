package ai.moises.purchase

/**
 * Success callback with an empty body: restore completion triggers nothing.
 */
internal object RestorePurchaseOnSuccess : () -> Unit {
    override fun invoke() {

    }
}
