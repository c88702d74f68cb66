package ai.moises.notification;

import java.lang.ref.WeakReference;

import kotlin.h_2;
import kotlin.j_2;

/**
 * title and text start empty and contextRef null; contextRef is weak, so it does not keep the
 * context alive.
 */
public final class FullStorageNotificationHelper {
    public static String title;
    public static String text;
    public static final h_2 onStorageFulfilledCallback;
    public static WeakReference contextRef;
    public static final FullStorageNotificationHelper INSTANCE;

    static {
        FullStorageNotificationHelper fullStorageNotificationHelper = new FullStorageNotificationHelper();
        INSTANCE = fullStorageNotificationHelper;
        onStorageFulfilledCallback = j_2.b(FullStorageNotificationHelper$onStorageFulfilledCallback$2.INSTANCE);
        title = "";
        text = "";
    }
}
