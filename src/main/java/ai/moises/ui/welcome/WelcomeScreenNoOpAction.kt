/*
 * Does nothing when invoked, so one stateless instance can be shared.
 */
package ai.moises.ui.welcome

object WelcomeScreenNoOpAction : Function0<Unit> {

    override fun invoke() {
        // no-op
    }
}
