/*
 * Keeps the user's push communication preferences in step with whether notifications are allowed.
 * Callers either write preferences on a background IO scope or call
 * openNotificationSettingsAndSetToSyncPush. That call saves a snapshot of the current preferences,
 * shows a message and marks a pending sync. On the next process ON_START, onMoveToForeground
 * passes true and the pending type to updatePushPreferencesBasedOnNotificationSettings and clears
 * the pending state. The direct update methods all write through the repository's
 * updateCommunicationPreferences.
 */
package ai.moises.utils

import ai.moises.R
import ai.moises.data.dao.NotificationUtils
import ai.moises.data.model.userpreferences.CommunicationPreferences
import ai.moises.data.model.userpreferences.UserPreferences
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserPreferencesManager(
    internal val notificationUtils: NotificationUtils,
    val userRepository: UserMarker
) : LifecycleObserver {

    /**
     * Set together with pendingCommunicationType when the user is sent to settings, and consumed
     * on the next ON_START.
     */
    private var pendingSync = false
    private var pendingCommunicationType: CommunicationPreferences.Type? = null

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later updates still run.
     */
    private val scope = CoroutineScope(kotlinx.coroutines.SupervisorJob() + Dispatchers.IO)
    private val communicationTypes = arrayOf(
        CommunicationPreferences.Type.Activity,
        CommunicationPreferences.Type.Updates,
        CommunicationPreferences.Type.Collaboration
    )

    init {
        // Observes the whole process's lifecycle, so ON_START means the app came to the
        // foreground, not that one activity started.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * With null, the three types are updated in array order, one suspended call after another, and
     * an exception stops the remaining types.
     */
    suspend fun setCommunicationTypes(notificationsEnabled: Boolean, type: CommunicationPreferences.Type?) {
        if (type != null) {
            updateCommunicationPreferences(
                type,
                CommunicationPreferences.Mode.Push,
                notificationsEnabled
            )
        } else {
            for (communicationType in communicationTypes) {
                updateCommunicationPreferences(
                    communicationType,
                    CommunicationPreferences.Mode.Push,
                    notificationsEnabled
                )
            }
        }
    }

    fun updatePushPreferencesBasedOnNotificationSettings(
        notificationsEnabled: Boolean,
        type: CommunicationPreferences.Type? = null,
        saveSnapshot: Boolean = true,
    ) {
        scope.launch {
            // The snapshot is taken in the same coroutine before the update, so it holds the
            // preferences from before this change.
            if (saveSnapshot) {
                savePreferencesSnapshot()
            }
            UpdatePushPreferencesBasedOnNotificationSettings(this@UserPreferencesManager, notificationsEnabled, type, false)()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onMoveToForeground() {
        // Check if we are resuming from the settings screen
        if (pendingSync) {
            // On returning from settings, push is turned on if notifications are now allowed. A
            // null pending type updates every type.
            updatePushPreferencesBasedOnNotificationSettings(
                true,
                pendingCommunicationType
            )
            // The launched update has already captured the type, so clearing here is safe, and a
            // later ON_START does nothing until the next settings trip.
            pendingSync = false
            pendingCommunicationType = null
        }
    }

    fun openNotificationSettingsAndSetToSyncPush(communicationType: CommunicationPreferences.Type) {
        // The snapshot runs in the background and may finish after this method returns, while the
        // flag and type are set at once.
        scope.launch {
            savePreferencesSnapshot()
        }
        with (notificationUtils) {
            showMessage(context.getString(R.string.go_to_settings_to_receive_notifications))
        }
        pendingSync = true
        pendingCommunicationType = communicationType
    }

    /**
     * Returns null and stores nothing when there is no current user or the user has no
     * preferences. Any repository other than UserRepositoryImpl makes the cast throw
     * ClassCastException.
     */
    internal suspend fun savePreferencesSnapshot(): UserPreferences? =
        userRepository.getCurrentUser()?.let { user ->
            user.preferences?.also {
                (userRepository as UserRepositoryImpl).setOldUserPreferences(it)
            }
        }

    internal suspend fun updateCommunicationPreferences(
        communicationType: CommunicationPreferences.Type,
        communicationMode: CommunicationPreferences.Mode,
        notificationsEnabled: Boolean
    ) {
        userRepository.updateCommunicationPreferences(
            communicationType,
            communicationMode,
            notificationsEnabled
        )
    }

    /**
     * Launches on the IO scope and returns at once, so failures never reach the caller.
     */
    fun updateCommunicationPreferencesAsync(
        communicationType: CommunicationPreferences.Type,
        communicationMode: CommunicationPreferences.Mode,
        notificationsEnabled: Boolean
    ) {
        scope.launch {
            updateCommunicationPreferences(
                communicationType,
                communicationMode,
                notificationsEnabled
            )
        }
    }
}
