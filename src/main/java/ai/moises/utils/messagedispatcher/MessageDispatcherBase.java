/*
 * Abstract Dispatcher subtype that takes on the MessageDispatcher2 methods and leaves their bodies
 * to subclasses.
 */
package ai.moises.utils.messagedispatcher;

public abstract class MessageDispatcherBase extends dispatcher.Dispatcher implements MessageDispatcher2 {
}
