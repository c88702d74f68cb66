/*
 * A singleton that holds the notification title, text and context that StorageFulfilledNotifier
 * reads when storage is full.
 */
package ai.moises.notification;

import java.lang.ref.WeakReference;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FullStorageNotificationHelper {
    public static String title;
    public static String text;
    public static final Lazy onStorageFulfilledCallback;
    /**
     * Held weakly so the context can still be collected; it stays null until something assigns it,
     * and while null no notification is shown.
     */
    public static WeakReference contextRef;
    public static final FullStorageNotificationHelper INSTANCE;

    static {
        FullStorageNotificationHelper fullStorageNotificationHelper = new FullStorageNotificationHelper();
        INSTANCE = fullStorageNotificationHelper;
        // The provider runs only on first access, and the result is reused after that.
        onStorageFulfilledCallback = LazyKt.lazy(StorageFulfilledNotifierProvider.INSTANCE);
        title = "";
        text = "";
    }
}
