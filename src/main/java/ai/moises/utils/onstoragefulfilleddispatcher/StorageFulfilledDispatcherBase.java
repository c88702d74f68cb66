/*
 * Abstract Dispatcher subtype that takes on StorageFulfilledListener and leaves onStorageFulfilled
 * to subclasses.
 */
package ai.moises.utils.onstoragefulfilleddispatcher;

public abstract class StorageFulfilledDispatcherBase extends dispatcher.Dispatcher implements StorageFulfilledListener {
}
