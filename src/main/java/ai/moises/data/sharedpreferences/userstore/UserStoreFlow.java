package ai.moises.data.sharedpreferences.userstore;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Abstract with no members of its own; subclasses supply the FlowCollector behaviour.
 */
public abstract class UserStoreFlow implements FlowCollector {
}
