package playerservice

import ai.moises.service.ForegroundServiceConnection
import ai.moises.service.PlayerService
import ai.moises.ui.MainApplication
import android.content.Context
import android.content.Intent
import java.lang.ref.WeakReference

/**
 * Starts the player service from the current activity (START_ACTION marks it running) and binds it;
 * once bound, the service is moved to the foreground with START_FOREGROUND_ACTION, which builds the
 * playback notification and its receiver. Fails when no activity is there to start it from.
 */
class PlayerServiceManager {
    fun startService(): Result<Unit> = runCatching {
        val activity = checkNotNull(MainApplication.currentActivity) { "no activity to start the player service from" }
        val intent = Intent(activity, PlayerService::class.java)
        activity.startService(Intent(intent).setAction("START_ACTION"))
        intent.action = "START_FOREGROUND_ACTION"
        val connection = ForegroundServiceConnection(WeakReference(activity), intent, 0)
        // Held globally so the mixer operator can unbind this same connection on release.
        PlayerService.instance = connection
        activity.bindService(intent, connection, Context.BIND_IMPORTANT)
        Unit
    }
}
