/*
 * ServiceConnection that, once the bound service connects, starts the stored intent as a
 * foreground service from the activity it references. The activity is held weakly, so nothing is
 * started if it has been collected. The mode value is stored, but both of its branches do the same
 * thing, and disconnection does nothing.
 */
package ai.moises.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.lang.ref.WeakReference;

import androidx.core.content.ContextCompat;

public final class ForegroundServiceConnection implements ServiceConnection
{
    /**
     * Weak so this connection does not keep the activity alive; get may return null at any time.
     */
    public final WeakReference activityRef;
    public final Intent intent;
    public final int mode;
    
    public ForegroundServiceConnection(final WeakReference activityRef, final Intent intent, final int mode) {
        super();
        this.mode = mode;
        this.activityRef = activityRef;
        this.intent = intent;
    }

    private void onDisconnectedModeZero(final ComponentName componentName) {
    }

    private void onDisconnectedOtherMode(final ComponentName componentName) {
    }
    
    @Override
    public final void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        int mode;
        if ((mode = this.mode) != 0) {
            final Activity activity = (Activity)this.activityRef.get();
            if (activity != null) {
                // ContextCompat calls startForegroundService or startService, depending on the
                // platform version.
                ContextCompat.startForegroundService(activity, this.intent);
            }
            return;
        }
        else {
            final Activity activity2 = (Activity)this.activityRef.get();
            if (activity2 != null) {
                ContextCompat.startForegroundService(activity2, this.intent);
            }
        }
    }
    
    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
        final int mode = this.mode;
    }
}
