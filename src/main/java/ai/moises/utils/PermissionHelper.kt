/*
 * Classifies runtime permissions and routes each request flow by the result. getPermissionStatus
 * combines checkSelfPermission, the rationale flag and a boolean kept in user shared preferences
 * under the permission name; the check functions then call a success callback, show a confirm
 * dialog, open settings or launch the system request. The preference starts missing, which reads
 * as true, and is set to false the first time a rationale is due, so a later denial without a
 * rationale reads as BLOCKED rather than NEVER_ASKED. The object also holds beat snapping, auth
 * error mapping, FileProvider URIs, a network check and process-wide mutable fields.
 */
package ai.moises.utils

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import ai.moises.R
import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.model.BeatChord
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.exception.AccountRegistrationsLimitReachedException
import ai.moises.exception.FieldsNotFilledException
import ai.moises.exception.InvalidEmailException
import ai.moises.extension.secondsToMillis
import ai.moises.ui.DialogHelper
import ai.moises.ui.common.RuntimePermissionDialog
import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseAuthWeakPasswordException
import java.io.File
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A Kotlin object, so each var below is one global value shared by every caller.
 */
object PermissionHelper {

    /**
     * Status of a device permission
     */
    enum class Status {
        /**
         * GRANTED means not PERMISSION_DENIED; DENIED means a rationale is due; NEVER_ASKED means
         * no rationale and the preference is missing or true; BLOCKED means no rationale and the
         * preference is false or the preferences are unavailable.
         */
        GRANTED, DENIED, BLOCKED, NEVER_ASKED
    }


    @JvmField var lastCheckTime: Long = 0
    /** The time of the last click that the permission-guarded click listeners let through. */
    @JvmField var lastClickTime: Long = 0
    var lastPermissionName: String? = null

    /** The device's Android id, set when the main activity is created. */
    var deviceId: String? = null

    /** When the mixer was last opened, in elapsedRealtime milliseconds. */
    var mixerOpenedAt: Long = 0L

    /**
     * BLOCKED goes to the caller's onBlocked. DENIED shows a RuntimePermissionDialog whose action
     * relaunches the request. NEVER_ASKED launches the request directly, with no dialog.
     */
    fun checkAndAskAudioRecordPermission(activity: AppCompatActivity, requestPermissionLauncher: ActivityResultLauncher<String>, onBlocked: () -> Unit, onSuccess: () -> Unit): Unit {
        val status: Status = getPermissionStatus(activity, "android.permission.RECORD_AUDIO")
        if (status == Status.GRANTED) {
            onSuccess()
        } else if (status == Status.BLOCKED) {
            onBlocked()
        } else if (status == Status.DENIED) {
            RuntimePermissionDialog(
                activity,
                Status.DENIED
            ) {
                requestPermissionLauncher.launch("android.permission.RECORD_AUDIO")
            }.show()
        } else if (status == Status.NEVER_ASKED) {
            requestPermissionLauncher.launch("android.permission.RECORD_AUDIO")
        }
    }

    /**
     * Below API 33 this asks for external storage read access; from API 33 it asks for both media
     * audio and media video. Statuses are checked in the order GRANTED, BLOCKED, NEVER_ASKED, so
     * one granted permission is enough: audio GRANTED with video BLOCKED calls onSuccess without
     * asking for video.
     */
    fun checkMultiplePermissionsOsAsk(activity: AppCompatActivity, requestPermissionLauncher: ActivityResultLauncher<Array<String>>, onSuccess: () -> Unit): Unit {
        val permissionList: Array<String> = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            arrayOf("android.permission.READ_EXTERNAL_STORAGE")
        } else {
            arrayOf("android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO")
        }
        val statusList: List<Status> = permissionList.map { permission: String ->
            getPermissionStatus(
                activity,
                permission
            )
        }
        if (statusList.any { status: Status -> status == Status.GRANTED }) {
            onSuccess.invoke()
        } else if (statusList.any { status: Status -> status == Status.BLOCKED }) {
            // A blocked permission gets a dialog whose confirm opens app settings instead of
            // relaunching the request.
            showPermissionDialog(activity, Status.BLOCKED, MultiplePermissionsOpenSettings(activity))
        } else if (statusList.any { status: Status -> status == Status.NEVER_ASKED }) {
            requestPermissionLauncher.launch(permissionList)
        } else {
            // Reached only when every permission is DENIED; confirming relaunches the whole list.
            showPermissionDialog(activity, Status.DENIED) {
                requestPermissionLauncher.launch(permissionList)
            }
        }
    }

    /**
     * The same routing for a single permission: BLOCKED offers app settings, DENIED offers a
     * dialog that relaunches the request, and NEVER_ASKED launches it at once.
     */
    fun checkReadWritePermissionOrAsk(activity: AppCompatActivity, requestPermissionLauncher: ActivityResultLauncher<String>, permissionName: String, onGranted: () -> Unit): Unit {
        val status: Status = getPermissionStatus(activity, permissionName)
        if (status == Status.GRANTED) {
            onGranted()
        } else if (status == Status.BLOCKED) {
            showPermissionDialog(activity, Status.BLOCKED, ReadWritePermissionOpenSettings(activity))
        } else if (status == Status.DENIED) {
            showPermissionDialog(activity, Status.DENIED) {
                requestPermissionLauncher.launch(permissionName)
            }
        } else if (status == Status.NEVER_ASKED) {
            requestPermissionLauncher.launch(permissionName)
        }
    }

    /**
     * Snaps targetTime to a beat at or after minimumTime and adds 60 ms. Beat times are converted
     * from seconds with secondsToMillis. If targetTime is at or before the first kept beat in list
     * order, that beat is used. Otherwise the beat with the smallest absolute distance is used,
     * and the earliest one wins a tie.
     */
    fun findNearestBeatTime(beatsChords: List<BeatChord>, minimumTime: Long, targetTime: Long): Long {
        val nearestTime: Long
        val beatTime: List<Long> = beatsChords.map { beat: BeatChord ->
            beat.currentBeatTime.secondsToMillis()
        }
        val filteredBeats: List<Long> = beatTime.filter { beat: Long -> beat >= minimumTime }
        if (filteredBeats.isNotEmpty()) {
            val firstFiltered: Long = filteredBeats[0]
            // Beats at 1.0, 2.0 and 3.0 s with minimumTime 1500 keep 2000 and 3000. A target of
            // 1800 gives 2060. A target of 2600 picks 3000, which is 400 ms away against 600, and
            // gives 3060.
            nearestTime = if (targetTime <= firstFiltered) {
                firstFiltered
            } else {
                filteredBeats.minByOrNull { beat: Long ->
                    abs(targetTime - beat)
                } ?: targetTime
            }
            // Give an advance of 60 ms
            return nearestTime.plus(60L)
        } else {
            // If there are no beats from minimumTime on, keep the target time
            return targetTime
        }
    }

    /**
     * Maps an exception to a string resource. Branches are tried from top to bottom and the first
     * match wins, with the generic auth error as the fallback.
     */
    fun getAuthErrorMessageRes(exception: Exception): Int {
        // Network and socket failures, ConnectivityError and
        // CreateTaskException.NoConnectionException all share one connection message.
        val isConnectionError: Boolean =
            exception is ConnectException ||
            exception is FirebaseNetworkException ||
            exception is SocketTimeoutException ||
            exception is SocketException ||
            exception is ConnectivityError ||
            exception is CreateTaskException.NoConnectionException

        return if (exception is FirebaseAuthWeakPasswordException) {
            R.string.step2_email_auth_error_weak_password
        } else if (exception is FirebaseAuthInvalidCredentialsException || exception is FirebaseAuthInvalidUserException) {
            R.string.step2_email_auth_error_invalid_credentials
        } else if (exception is FirebaseAuthUserCollisionException) {
            R.string.step2_email_auth_error_email_collision
        } else if (exception is FirebaseTooManyRequestsException) {
            R.string.step2_email_auth_error_too_many_requests
        } else if (isConnectionError) {
            R.string.generic_connection_error_message
        } else if (exception is FieldsNotFilledException) {
            R.string.step2_email_auth_error_fields_not_filled
        } else if (exception is InvalidEmailException) {
            R.string.step2_email_auth_error_invalid_email
        } else if (exception is AccountRegistrationsLimitReachedException) {
            R.string.step2_email_auth_error_email_registrations_limit_reached
        } else {
            R.string.step2_email_auth_error_message_exception
        }
    }

    /**
     * Builds a content URI for the file on the IO dispatcher, using the authority packageName plus
     * ".provider", which must match a FileProvider the app declares. FileProvider throws
     * IllegalArgumentException for a file outside its configured paths.
     */
    suspend fun getFileUri(context: Context, file: File): Any? {
        return withContext(Dispatchers.IO) {
            FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        }
    }

    fun isNetworkAvailable(): Boolean {
        // Returns true only when the first value in the flow's replay cache is AVAILABLE. An empty
        // cache returns false.
        return ConnectivityMonitor.connectivityStateFlow.replayCache.firstOrNull() == ConnectivityState.AVAILABLE
    }

    fun getPermissionStatus(activity: AppCompatActivity, permissionName: String): Status {
        val shouldShowRationale: Boolean

        // Any result other than PERMISSION_DENIED counts as GRANTED.
        if (ContextCompat.checkSelfPermission(activity, permissionName) != PackageManager.PERMISSION_DENIED) {
            return Status.GRANTED
        }
        val sdkInt = Build.VERSION.SDK_INT
        // POST_NOTIFICATIONS below API 33 never reports a rationale, so it is classified only from
        // the stored preference.
        shouldShowRationale = if (sdkInt < Build.VERSION_CODES.TIRAMISU && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permissionName)) {
            false
        } else if (sdkInt >= Build.VERSION_CODES.S_V2) {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionName)
        } else if (sdkInt == Build.VERSION_CODES.S) {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionName)
        } else {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionName)
        }
        if (shouldShowRationale) {
            val userSharedPreferences: UserSharedPreferencesImpl? = UserSharedPreferencesImpl.Companion.instance
            if (userSharedPreferences != null) {
                // Records that the permission was asked before, so once the rationale stops being
                // due it reads as BLOCKED.
                AnalyticsUtils.saveBooleanPreference(userSharedPreferences.sharedPreferences, "sharedPreferences", permissionName, false)
            }
            return Status.DENIED
        }

        val userSharedPreferences: UserSharedPreferencesImpl? = UserSharedPreferencesImpl.Companion.instance
        // A missing key defaults to true and gives NEVER_ASKED. Missing preferences give false and
        // so BLOCKED.
        return if (userSharedPreferences?.sharedPreferences?.getBoolean(permissionName, true) ?: false) {
            Status.NEVER_ASKED
        } else {
            Status.BLOCKED
        }
    }

    /**
     * Shows a confirm dialog under a fixed tag. DENIED gets its own title and text; every other
     * status gets the blocked wording. onConfirm is passed to DialogHelper.showConfirmDialog as
     * the confirm action.
     */
    fun showPermissionDialog(activity: AppCompatActivity, status: Status, onConfirm: () -> Unit): Unit {
        var titleRes: Int = R.string.hey
        var textRes: Int = R.string.runtime_permission_blocked_text
        if (status == Status.DENIED) {
            titleRes = R.string.string_permission_title
            textRes = 2132017418
        }
        DialogHelper.showConfirmDialog(
            activity,
            activity.supportFragmentManager,
            titleRes,
            textRes,
            R.string.runtime_permission_dialog_button_text,
            "ai.moises.utils.PermissionHelper.RequestPermissionDialog",
            onConfirm
        )
    }
}
