/*
 * Flow collector that takes Unit values and drops them, returning Unit.INSTANCE at once so emit
 * never suspends.
 */
package ai.moises.ui.chordsgrid;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NoOpFlowCollector implements FlowCollector {
   public static final NoOpFlowCollector INSTANCE = new NoOpFlowCollector();

   @Override
   public Object emit(Object value, Continuation continuation) {
      // Cast throws ClassCastException if a non-null value other than Unit is emitted.
      Unit unit = (Unit) value;
      return Unit.INSTANCE;
   }
}
