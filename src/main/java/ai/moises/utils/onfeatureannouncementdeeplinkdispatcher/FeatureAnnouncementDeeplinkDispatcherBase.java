/*
 * Empty abstract Dispatcher subtype that adds no members of its own.
 */
package ai.moises.utils.onfeatureannouncementdeeplinkdispatcher;

import dispatcher.Dispatcher;

public abstract class FeatureAnnouncementDeeplinkDispatcherBase extends Dispatcher {
}
