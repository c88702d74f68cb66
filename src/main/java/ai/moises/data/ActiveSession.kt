/*
 * The active session state, one object exposed to Java as instance.
 */
package ai.moises.data

object ActiveSession : SessionState() {
    @JvmField
    val instance: ActiveSession = this
}
