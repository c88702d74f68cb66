/*
 * No-op callback: invoking it does nothing and returns Unit.
 */
package ai.moises.ui.upload

internal object CloseButtonEmptyAction : Function0<Unit> {
    override fun invoke() {}
}
