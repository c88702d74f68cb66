/*
 * Has the same empty body as WelcomeScreenNoOpAction, but is a separate singleton object.
 */
package ai.moises.ui.welcome

object WelcomeScreenNoOpSecondAction : Function0<Unit> {

    override fun invoke() {
        // no-op
    }
}
