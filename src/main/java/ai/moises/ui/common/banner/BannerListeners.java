package ai.moises.ui.common.banner;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BannerListeners {
   /**
    * Copy-on-write lets listeners change while another thread iterates over them.
    */
   public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
}
