/*
 * No-argument callback that StorageFulfilledDispatcher implements to raise its storage-full alert.
 */
package ai.moises.utils.onstoragefulfilleddispatcher;

public interface StorageFulfilledListener {

  public void onStorageFulfilled();
}
