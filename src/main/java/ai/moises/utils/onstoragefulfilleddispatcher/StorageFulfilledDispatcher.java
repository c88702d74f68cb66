/*
 * Dispatcher that is also a StorageFulfilledListener. Callers use the shared INSTANCE, built with
 * flags 0, and call onStorageFulfilled. That call hands the ShowAlertAction to the inherited
 * doOnFirstEnabledCallback of ListenerDispatcher.
 */
package ai.moises.utils.onstoragefulfilleddispatcher;

public final class StorageFulfilledDispatcher extends dispatcher.ListenerDispatcher implements StorageFulfilledListener {

  public static final StorageFulfilledDispatcher INSTANCE = new StorageFulfilledDispatcher(0);

  public StorageFulfilledDispatcher(final int flags) {
    super(flags);
  }

  /** Shows the storage-full alert through the first enabled callback (ShowAlertAction). */
  @Override
  @SuppressWarnings("unchecked")
  public void onStorageFulfilled() {
    doOnFirstEnabledCallback(ShowAlertActionKt.getShowAlertAction());
  }
}
