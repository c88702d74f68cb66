package ai.moises.ui;

import ai.moises.extension.ExtensionsKt;
import ai.moises.ui.common.bottomnotification.NotificationTimeoutListener;

import kotlin.Unit;

public final class BannerCloseAction implements NotificationTimeoutListener {
    public final Object host;
    public final Object activity;

    /**
     * Both fields are typed Object, but onTimeout casts activity to MainActivity; other types throw
     * ClassCastException.
     */
    public BannerCloseAction(Object host, Object activity) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public void onTimeout() {
        // Once the activity is resumed, the closed banner stops being the activity's current one,
        // so the next banner is not held back by it.
        MainActivity mainActivity = (MainActivity) this.activity;
        ExtensionsKt.doWhenActivityResumed(mainActivity, screen -> {
            mainActivity.clearCurrentBanner();
            return Unit.INSTANCE;
        });
    }
}
