package ai.moises.ui;

import ai.moises.extension.ExtensionsKt;
import ai.moises.ui.common.bottomnotification.OnBannerCloseListener;

import screens.ResumableScreen;

public final class BannerCloseAction implements OnBannerCloseListener {
    public final Object host;
    public final Object activity;

    /**
     * Both fields are typed Object, but onClose casts host to ResumableScreen and activity to
     * MainActivity; other types throw ClassCastException.
     */
    public BannerCloseAction(Object host, Object activity) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public void onClose() {
        // The close action is handed to doWhenActivityResumed with the host screen rather than run
        // here.
        MainActivity$showBanner$1$3$1$onClose$1 onClose = new MainActivity$showBanner$1$3$1$onClose$1((MainActivity) this.activity);
        ExtensionsKt.doWhenActivityResumed((ResumableScreen) this.host, onClose);
    }
}
