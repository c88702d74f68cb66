/*
 * Keeps a shared static deque of banners and applies a function to each one. removeAllBanners
 * passes a fixed function object to the same loop.
 */
package ai.moises.ui.common.banner;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function1;

public final class NotificationBannerDispatcher {
   /**
    * All methods are static, so this instance holds no state of its own.
    */
   public static final NotificationBannerDispatcher instance = new NotificationBannerDispatcher();
   /**
    * The registry is shared process-wide; its raw type means nothing stops entries that are not
    * BannerListeners.
    */
   public static final ArrayDeque banners = new ArrayDeque();

   /**
    * Copies the deque into a list first and then invokes the action on the copy. The action can
    * therefore change the deque without disturbing this loop. An empty deque does nothing.
    */
   public static void forEachBanner(Function1 action) {
      ArrayDeque banners = NotificationBannerDispatcher.banners;
      if (banners.isEmpty()) {
         banners = null;
      }

      if (banners != null) {
         ArrayList matching = new ArrayList();
         Iterator iterator = banners.iterator();

         while(iterator.hasNext()) {
            Object banner = iterator.next();
            // Every entry must be a non-null BannerListeners.
            ((BannerListeners)banner).getClass();
            matching.add(banner);
         }

         Iterable targets = null;
         // An empty copy skips the action loop altogether.
         if (!matching.isEmpty()) {
            targets = matching;
         }

         if (targets != null) {
            for (Object target : targets) {
               action.invoke(target);
            }
         }

      }
   }

   /** Runs action on every registered banner. */
   public static void doOnEnabledCallbacks(Function1 action) {
      forEachBanner(action);
   }

   public static void removeAllBanners() {
      forEachBanner(NotificationBannerDispatcherRemoveBanner.INSTANCE);
   }
}
