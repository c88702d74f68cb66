/*
 * Action that, when invoked, calls the wrapped lock-click callback and nothing else.
 */
package ai.moises.ui.common

internal class LockClickAction(
  private val onLockClick: () -> Unit,
) : Function0<Unit> {
  override fun invoke() {
    onLockClick()
  }
}
