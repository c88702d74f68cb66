/*
 * Success callback with no arguments whose invocation does nothing at all.
 */
package ai.moises.purchase

internal object ConfigureWithUserIdIgnoreSuccess : () -> Unit {
    override fun invoke(): Unit = Unit
}
