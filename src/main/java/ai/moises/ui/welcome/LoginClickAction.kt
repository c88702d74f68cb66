/*
 * Forwards each invocation unchanged to the wrapped login callback.
 */
package ai.moises.ui.welcome

class LoginClickAction(private val onLoginClick: Function0<Unit>) : Function0<Unit> {

    override fun invoke() {
        onLoginClick.invoke()
    }
}
