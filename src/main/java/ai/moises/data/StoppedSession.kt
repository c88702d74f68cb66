/*
 * The stopped session state, one object exposed to Java as instance.
 */
package ai.moises.data

object StoppedSession : SessionState() {
    @JvmField
    val instance: StoppedSession = this
}
