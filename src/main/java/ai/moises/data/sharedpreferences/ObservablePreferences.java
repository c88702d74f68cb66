package ai.moises.data.sharedpreferences;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Abstract with no members of its own; subclasses supply the FlowCollector behaviour.
 */
public abstract class ObservablePreferences implements FlowCollector {
}
