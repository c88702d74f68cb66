package ai.moises.data.dao

import android.content.Context
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

/**
 * The device side of push notifications: whether notifications and their channels are allowed,
 * the device's messaging token and the identifier the backend gave for the last token sent.
 */
class NotificationUtils(context: Context) {
    val context: Context = context.applicationContext
    private val preferences = this.context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    suspend fun getDeviceNotificationToken(): String? =
        runCatching { FirebaseMessaging.getInstance().token.await() }.getOrNull()

    fun getLastTokenIdentifier(): String? = preferences.getString(KEY_LAST_TOKEN_IDENTIFIER, null)

    fun setLastTokenIdentifier(identifier: String?) {
        preferences.edit().putString(KEY_LAST_TOKEN_IDENTIFIER, identifier).apply()
    }

    fun isNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun isPushEnabled(): Boolean = isNotificationsEnabled()

    /** Whether notifications are allowed and the channel whose id is the string [channelIdRes] is not off. */
    fun isNotificationEnabled(channelIdRes: Int): Boolean {
        if (!isNotificationsEnabled()) return false
        val channel = NotificationManagerCompat.from(context).getNotificationChannel(context.getString(channelIdRes))
        return channel == null || channel.importance != NotificationManagerCompat.IMPORTANCE_NONE
    }

    fun showMessage(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val PREFERENCES_NAME = "notification_utils"
        private const val KEY_LAST_TOKEN_IDENTIFIER = "last_token_identifier"

        @JvmStatic
        fun isChannelEnabled(notificationUtils: NotificationUtils, channelIdRes: Int): Boolean =
            notificationUtils.isNotificationEnabled(channelIdRes)
    }
}
