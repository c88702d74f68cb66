/*
 * Shows the storage-full notification using the title, text and context stored in
 * FullStorageNotificationHelper.
 */
package ai.moises.notification;

import android.content.Context;

import java.lang.ref.Reference;

import ai.moises.utils.onstoragefulfilleddispatcher.StorageFulfilledDispatcherBase;

public final class StorageFulfilledNotifier extends StorageFulfilledDispatcherBase {
    @Override
    public final void onStorageFulfilled() {
        FullStorageNotificationHelper fullStorageNotificationHelperInstance = FullStorageNotificationHelper.INSTANCE;
        Reference reference = FullStorageNotificationHelper.contextRef;
        // The call does nothing when no context was stored or the stored one has been collected.
        if (reference != null) {
            Context context = (Context) reference.get();
            if (context != null) {
                // The id is the singleton's hashCode, so every call in one process passes the same
                // id; title and text are "" unless assigned.
                new TaskUpdatePushNotificationBuilder(context).showNotification(FullStorageNotificationHelper.title, FullStorageNotificationHelper.text, fullStorageNotificationHelperInstance.hashCode(), null);
            }
        }
    }
}
