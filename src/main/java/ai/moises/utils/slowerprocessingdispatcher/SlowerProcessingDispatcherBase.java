/*
 * Empty abstract Dispatcher subtype that adds no members of its own.
 */
package ai.moises.utils.slowerprocessingdispatcher;

import dispatcher.Dispatcher;

public abstract class SlowerProcessingDispatcherBase extends Dispatcher {
}
