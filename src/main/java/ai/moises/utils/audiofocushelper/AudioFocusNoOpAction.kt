/*
 * An action that does nothing, used as requestFocus's default onFailed.
 */
package ai.moises.utils.audiofocushelper

internal object AudioFocusNoOpAction : () -> Unit {

    override fun invoke() {}
}
