/*
 * Empty abstract FlowCollector; any concrete subclass has to provide emit.
 */
package ai.moises.data.repository.mixerrepository;

import kotlinx.coroutines.flow.FlowCollector;

public abstract class MixerRepositoryFlow implements FlowCollector {}
