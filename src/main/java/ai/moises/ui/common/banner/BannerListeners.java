/*
 * Gives banner hosts a thread-safe list of Cancellable items and two abstract operations: show a
 * banner and remove it.
 */
package ai.moises.ui.common.banner;

import ai.moises.ui.common.bottomnotification.BottomNotificationDismissListener;
import android.text.Spannable;
import cancellation.Cancellable;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BannerListeners {
   /**
    * CopyOnWriteArrayList lets the list be iterated while other code adds or removes items.
    */
   public final CopyOnWriteArrayList<Cancellable> listeners = new CopyOnWriteArrayList<>();

   /** Removes the banner that is shown. */
   public abstract void removeBanner();

   /** Shows a notification banner. */
   public abstract void showBanner(String title, String description, Spannable spannable,
         BottomNotificationDismissListener dismissListener, long duration, Integer bannerStyle,
         String actionText, int priority, Integer icon);
}
