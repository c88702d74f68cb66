/*
 * Empty abstract Dispatcher subtype that ActivityResultDispatcher uses as its listener type
 * parameter.
 */
package ai.moises.utils.activityresultdispatcher;

import dispatcher.Dispatcher;

public abstract class ActivityResultDispatcherBase extends Dispatcher {
}
