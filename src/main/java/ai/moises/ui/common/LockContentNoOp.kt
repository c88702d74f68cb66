/*
 * Another shared action that does nothing when invoked.
 */
package ai.moises.ui.common

internal object LockContentNoOp : Function0<Unit> {
  override fun invoke() {
  }
}
