/*
 * Abstract Flow implementation with an empty body; subclasses must supply collect.
 */
package ai.moises.data.repository.mixerrepository;

import kotlinx.coroutines.flow.Flow;

public abstract class MixerCollectorBase implements Flow {}
