/*
 * Lists the media notification buttons, each with an icon, a label and an actionIndex; PLAY and
 * PAUSE share index 1, between previous (0) and next (2).
 */
package ai.moises.notification

import ai.moises.R

enum class MediaNotificationManagerActionType(val iconRes: Int, val title: String, val actionIndex: Int) {
    PLAY(R.drawable.media_notification_ic_play, "play", 1),
    PAUSE(R.drawable.media_notification_ic_pause, "pause", 1),
    FORWARD(R.drawable.media_notification_ic_forward, "next", 2),
    BACKWARD(R.drawable.media_notification_ic_backward, "previous", 0);
}
