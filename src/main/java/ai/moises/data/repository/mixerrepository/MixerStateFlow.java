package ai.moises.data.repository.mixerrepository;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Memberless abstract FlowCollector; emit must come from a concrete subclass.
 */
public abstract class MixerStateFlow implements FlowCollector {}
