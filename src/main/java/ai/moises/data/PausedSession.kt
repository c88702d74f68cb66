/*
 * The paused session state, one object exposed to Java as instance.
 */
package ai.moises.data

object PausedSession : SessionState() {
    @JvmField
    val instance: PausedSession = this
}
