/*
 * Log-in success callback that has no effect when it runs.
 */
package ai.moises.purchase

internal object LogInIgnoreSuccess : () -> Unit {
    override fun invoke(): Unit = Unit
}
