/*
 * Empty abstract Dispatcher subtype that adds no members of its own.
 */
package ai.moises.utils.mainhostnavigationdispatch;

import dispatcher.Dispatcher;

public abstract class MainHostNavigationDispatcherBase extends Dispatcher {
}
