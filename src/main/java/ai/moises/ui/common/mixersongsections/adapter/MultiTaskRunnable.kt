package ai.moises.ui.common.mixersongsections.adapter

import android.app.NotificationManager
import android.content.Context
import android.os.Binder
import android.util.Log
import android.view.View
import androidx.compose.ui.platform.F0_2
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * A [Runnable] implementation that performs different types of tasks based on the provided [task] type.
 * Supports two different tasks:
 * - Updates the scale of a [View] based on the expanded state of an item.
 * - Configures a notification delegate for a [Context] based on the provided [enable] flag.
 *
 * @constructor Creates an instance of [MultiTaskRunnable] for the given task type.
 * In case of type 0, the provided [param1] should be the adapter
 * and [param2] should be the [View] that will be animated in scale. The provided [enable] flag should be
 * a boolean value that indicates whether the item is focused or not.
 *
 * In case of type 1, the provided [param1] should be the [Context] and
 * the provided [param2] should be a [TaskCompletionSource] that will be completed when the delegate is configured. The provided
 * [enable] flag should be a boolean value that indicates whether the notification delegate is enabled or not.
 */
class MultiTaskRunnable: Runnable {
    /**
     * task is 0 or 1, set by the constructor used. run casts param1 and param2 back to that
     * constructor's types.
     */
    private val task: Int
    private val param1: Any
    private val param2: Any
    private val enable: Boolean

    constructor(item: Boolean, adapter: SectionsAdapter, view: View) {
        task = 0
        enable = item
        param1 = adapter
        param2 = view
    }

    constructor(context: Context, enable: Boolean, source: TaskCompletionSource<Any?>) {
        task = 1
        this.enable = enable
        param1 = context
        param2 = source
    }

    override fun run() {
        when (task) {
            0 -> {
                val adapter = this.param1 as SectionsAdapter
                val itemView = this.param2 as View

                // Example: a 300 px item in a 360 px parent scales to 1.2 to match the parent
                // width. Without a View parent, or when not focused, the scale is 1.
                val scale = if (enable) {
                    val parentView = itemView.parent as? View
                    parentView?.let {
                        parentView.width.toFloat() / itemView.width.toFloat()
                    } ?: 1f
                } else {
                    1f
                }

                // Skipped when already at the target. Otherwise the running animation is stopped
                // first, so the new one starts from the current scale.
                if (itemView.scaleX != scale) {
                    itemView.animate().cancel()
                    itemView.clearAnimation()
                    adapter.run {
                        itemView.animate()
                            .scaleX(scale)
                            .scaleY(scale)
                            .setDuration(
                                itemView.resources.getInteger(
                                    android.R.integer.config_shortAnimTime
                                ).toLong()
                            )
                            .start()
                    }
                }
            }
            else -> {
                    val context = this.param1 as Context
                    val source = this.param2 as TaskCompletionSource<Any?>
                    try {
                        // Only a caller with the app's own uid proceeds. Others are logged and
                        // dropped, and the finally block still completes the source.
                        if (Binder.getCallingUid() != context.applicationInfo.uid) {
                            Log.e(
                                "FirebaseMessaging",
                                "error configuring notification delegate for package ${context.packageName}"
                            )
                            return
                        }

                        // The preference flag is written before the notification manager is
                        // touched. applicationContext falls back to context when null.
                        val editor = (context.applicationContext ?: context).getSharedPreferences(
                            "com.google.firebase.messaging",
                            Context.MODE_PRIVATE)
                            .edit()
                        editor.putBoolean("proxy_notification_initialized", true)
                        editor.apply()

                        val notificationManager =
                            context.getSystemService(NotificationManager::class.java)

                        if (enable) {
                            F0_2.n(notificationManager)
                        } else if ("com.google.android.gms" == notificationManager.notificationDelegate){
                            F0_2.y(notificationManager)
                        }
                    } finally
                    {
                        // Always completes with null, even on early return or exception, so
                        // anything waiting on the task is released. trySetResult ignores an
                        // already completed source.
                        source.trySetResult(null)
                    }
                }
        }
    }
}
