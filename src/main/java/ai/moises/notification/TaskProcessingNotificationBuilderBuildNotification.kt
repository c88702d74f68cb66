/*
 * Builds and at once shows the import-result notification. wasSuccess chooses the title and body
 * strings. When file paths are present, a share PendingIntent becomes both the tap action and, on
 * success, the Share button's intent.
 */
package ai.moises.notification

import ai.moises.R
import android.content.Context
import ai.moises.extension.shareAudioPendingIntent
import notificationcompat.NotificationAction

internal suspend fun TaskProcessingNotificationBuilder.buildNotification(
    context: Context,
    filesPaths: List<String>?,
    wasSuccess: Boolean,
    exportTitle: String
): TaskUpdatePushNotificationBuilder {
    val applicationContext = context.applicationContext
    // A null or empty list yields no intent.
    val pendingIntentAction = filesPaths
        ?.takeIf { it.isNotEmpty() }
        ?.let { filesPaths ->
            applicationContext.shareAudioPendingIntent(*filesPaths.toTypedArray())
        }
    val requestTitleResource = if (wasSuccess) {
        R.string.import_request_success_title
    } else {
        R.string.import_request_failure_title
    }
    // With exportTitle Song, success gives "\"Song\" <success body>", while failure gives
    // "<failure body> \"Song\"".
    val text = if (wasSuccess) {
        "\"${exportTitle}\" ${context.getString(R.string.import_request_success_body)}"
    } else {
        "${context.getString(R.string.import_request_failure_body)} \"${exportTitle}\""
    }
    val title = applicationContext.getString(requestTitleResource)
    return TaskUpdatePushNotificationBuilder(applicationContext).apply {
        if (wasSuccess) {
            val actionTitle = applicationContext.getString(R.string.share)
            notificationBuilder.actions.add(
                NotificationAction(R.drawable.ic_share, actionTitle, pendingIntentAction)
            )
        }
        // The id is text.hashCode(), so repeating the same text replaces the earlier notification
        // instead of stacking a new one.
        showNotification(title, text, text.hashCode(), pendingIntentAction)
    }
}
