/*
 * Specialises BaseBottomNotification for banners without adding any behaviour. It passes the
 * parent, the container and the dismiss listener straight to the base.
 */
package ai.moises.ui.common.banner;

import ai.moises.ui.common.bottomnotification.BaseBottomNotification;
import ai.moises.ui.common.bottomnotification.BottomNotificationDismissListener;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class BannerNotification extends BaseBottomNotification {
   public BannerNotification(ViewGroup parent, ConstraintLayout container, BottomNotificationDismissListener host) {
      super(parent, container, host);
   }
}
