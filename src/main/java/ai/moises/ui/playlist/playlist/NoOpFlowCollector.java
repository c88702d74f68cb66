/*
 * Flow collector that takes Unit values and drops them, returning Unit at once without suspending;
 * one shared INSTANCE is provided.
 */
package ai.moises.ui.playlist.playlist;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NoOpFlowCollector implements FlowCollector {
    public static final NoOpFlowCollector INSTANCE = new NoOpFlowCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = (Unit) value;
        return Unit.INSTANCE;
    }
}
