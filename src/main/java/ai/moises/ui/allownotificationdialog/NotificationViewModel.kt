/*
 * ViewModel that only holds the NotificationUtils passed to its constructor.
 */
package ai.moises.ui.allownotificationdialog

import ai.moises.data.dao.NotificationUtils
import androidx.lifecycle.ViewModel

class NotificationViewModel(
        val notificationUtils: NotificationUtils
    ) : ViewModel()
