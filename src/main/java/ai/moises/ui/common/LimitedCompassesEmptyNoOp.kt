/*
 * Shared action that does nothing when invoked, for places where a callback is required.
 */
package ai.moises.ui.common

internal object LimitedCompassesEmptyNoOp : Function0<Unit> {
  override fun invoke() {
  }
}
