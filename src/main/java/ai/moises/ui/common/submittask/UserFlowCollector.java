/*
 * Flow collector that treats each emitted value as a User; any non-User value fails the cast.
 */
package ai.moises.ui.common.submittask;

import ai.moises.data.model.User;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class UserFlowCollector implements FlowCollector {
    @Override
    public final Object emit(Object value, Continuation continuation) {
        User user = (User) value;
        throw null;
    }
}
