/*
 * Success callback that does nothing when invoked, returning Unit only.
 */
package ai.moises.purchase

internal object IdentifyUserIgnoreSuccess : () -> Unit {
    override fun invoke(): Unit = Unit
}
