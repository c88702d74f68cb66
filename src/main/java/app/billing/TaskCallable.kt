/*
 * Runs one of several unrelated background jobs as a Callable, with flags choosing the job and
 * target holding the object it works on, cast to the type that job needs. The largest job probes
 * billing API versions on a client, records the supported levels as flags on it and reports a
 * setup result. The other jobs compact a player controller, run connection work, build animation
 * compositions, snapshot a view as Base64 JPEG text or run a statement between database calls. As
 * a MapFunction, apply ignores its input and returns target. Flags outside the listed constants
 * fall to the database statement job.
 */
package app.billing

import ai.moises.data.voicestudio.data.repository.strings.StringTable
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Binder
import android.os.Bundle
import android.os.DeadObjectException
import android.os.Process
import android.os.RemoteException
import android.text.TextUtils
import android.util.Base64
import android.view.View
import androidx.compose.foundation.relocation.avwX.BSgcO
import androidx.core.os.OperationCanceledException
import app.animation.AnimationComposition
import app.lottie.CompositionCache
import app.lottie.CompositionResult
import app.functions.MapFunction
import app.player.PlayerController
import x.InMemoryUploadSource
import app.tasks.ConnectionTask
import com.google.android.gms.internal.play_billing.zzab
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzga
import com.google.android.gms.internal.play_billing.zzgk
import com.google.firebase.crashlytics.internal.common.l
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

/**
 * flags is fixed at construction, so each instance performs the same job on every call.
 */
class TaskCallable(
    val target: Any?,
    val flags: Int
) : Callable<Any?>, MapFunction<Any?, Any?> {

    // Variant that renders the given view into a Base64 JPEG
    constructor(rootView: View) : this(WeakReference(rootView), GET_ATTEMPT_BITMAP)

    @Throws(IOException::class)
    override fun call(): Any? {
        when (flags)  {
            IS_FEATURE_SUPPORTED -> {
                // The cancel check runs under the response's lock so it sees a cancel made on
                // another thread; once past it, the probe runs to completion with no further
                // cancel checks.
                var response = (target as CheckedChangeListener)

                synchronized(response.lock) {
                    if (response.canceled) {
                        return null
                    }
                }

                // With a null bundle each probe below uses zzy; a non-null bundle would use zzc
                // with a product type string.
                val bundle = if (TextUtils.isEmpty(null)) null else Bundle().apply {
                    putString("accountName", null)
                }
                // responseCode starts non-zero, so an exception thrown before any probe returns
                // leads to the failure report; feature and responseMessage are the extra detail
                // logged on failure.
                var responseCode = 3
                var feature = 0
                var reportType: Int = 6
                var responseMessage: String? = null

                try {
                    val packageName: String = response.client.e.getPackageName()
                    // Probes subscription support from version 22 downward and stops at the first
                    // version answering 0; if every version down to 3 fails, the level becomes 0.
                    // For example, non-zero answers for 22 to 6 and 0 for 5 leave the level at 5.
                    var subscriptionsSupportState = 22
                    while (true) {
                        if (subscriptionsSupportState >= 3) {

                            responseCode = if (bundle == null) {
                                response.client.g.zzy(subscriptionsSupportState, packageName, BSgcO.mMd)
                            } else {
                                response.client.g.zzc(subscriptionsSupportState, packageName, "subs", bundle)
                            }

                            if (responseCode == 0) {
                                zzb.zzj("BillingClient", "highestLevelSupportedForSubs: $subscriptionsSupportState")
                                break
                            }

                            --subscriptionsSupportState
                        } else {
                            subscriptionsSupportState = 0
                            break
                        }
                    }

                    // With level 5, both j and i become true; with level 4 only i does; with 0
                    // neither does.
                    response.client.j = subscriptionsSupportState >= 5
                    response.client.i = subscriptionsSupportState >= 3
                    // feature records 9 when no subscription level was found and 1 otherwise; it
                    // is only logged if setup fails.
                    if (subscriptionsSupportState < 3) {
                        zzb.zzj("BillingClient", "In-app billing API does not support subscription on this device.")
                        feature = 9
                    } else {
                        feature = 1
                    }

                    // Same downward probe for in-app support. k is updated only on a 0 answer, so
                    // if every version fails, k keeps whatever value it held before and
                    // responseCode keeps the last failing answer.
                    for (inAppVersion in 22 downTo 3) {
                        responseCode = if (bundle == null) {
                            response.client.g.zzy(inAppVersion, packageName, StringTable.productType)
                        } else {
                            response.client.g.zzc(inAppVersion, packageName, "inapp", bundle)
                        }

                        if (responseCode == 0) {
                            response.client.k = inAppVersion
                            zzb.zzj("BillingClient", "mHighestLevelSupportedForInApp: $inAppVersion")
                            break
                        }
                    }

                    // Each flag is true when k reaches its threshold; with k = 17, fields s, r, q,
                    // p, o, n, m and l become true while x, w, v, u and t stay false.
                    response.client.x = response.client.k >= 22
                    response.client.w = response.client.k >= 21
                    response.client.v = response.client.k >= 20
                    response.client.u = response.client.k >= 19
                    response.client.t = response.client.k >= 18
                    response.client.s = response.client.k >= 17
                    response.client.r = response.client.k >= 16
                    response.client.q = response.client.k >= 15
                    response.client.p = response.client.k >= 14
                    response.client.o = response.client.k >= 12
                    response.client.n = response.client.k >= 9
                    response.client.m = response.client.k >= 8
                    response.client.l = response.client.k >= 6
                    if (response.client.k < 3) {
                        zzb.zzk("BillingClient", "In-app billing API version 3 is not supported on this device.")
                        feature = 36
                    }

                    // The outcome follows the last in-app answer only. A non-zero answer sets a to
                    // 0 and clears g; a 0 answer sets a to 2 and, when d is present, passes it the
                    // w flag.
                    if (responseCode != 0) {
                        response.client.a = 0
                        response.client.g = null
                    } else {
                        response.client.a = 2
                        if (response.client.d != null) {
                            response.client.d.f(response.client.w)
                        }
                    }
                } catch (e: Exception) {
                    zzb.zzl("BillingClient", "Exception while checking if billing is supported; try to reconnect", e)
                    // DeadObjectException is a subclass of RemoteException, so it must be tested
                    // first to get 101 rather than 100.
                    feature = if (e is DeadObjectException) {
                        101
                    } else if (e is RemoteException) {
                        100
                    } else if (e is SecurityException) {
                        102
                    } else {
                        42
                    }

                    // Only the catch-all case keeps a message: the exception's simple class name
                    // plus the result of zzab.zzb on its message, cut to at most 70 characters.
                    responseMessage = if (feature == 42) {
                        val className = e.javaClass.simpleName
                        "$className: ${zzab.zzb(e.message)}".let { message ->
                            if (message.length > 70) message.substring(0, 70) else message
                        }
                    } else null
                    // As with a failed probe, the client is reset by setting a to 0 and clearing
                    // g.
                    response.client.a = 0
                    response.client.g = null
                }

                // Exactly one result is reported per probe run: SETUP_OK with a success payload,
                // or SETUP_FAILED with a log event.
                if (responseCode == 0) {
                    response.client.m(BillingLogPayloads.success(6))
                    response.reportResult(BillingResults.SETUP_OK)
                } else {
                    val client = response.client
                    val failure = BillingResults.SETUP_FAILED
                    // The log event combines the failure's code and debug message with feature,
                    // the optional message and report type 6. If building it throws, null is
                    // passed to client.l and the failure is still reported.
                    val logEvent: zzga? = try {
                        val eventBuilder = zzgk.zzy()
                        eventBuilder.zzn(failure.responseCode)
                        eventBuilder.zzm(failure.debugMessage)
                        eventBuilder.zzo(feature)
                        if (responseMessage != null) {
                            eventBuilder.zzl(responseMessage)
                        }

                        val logBuilder = zzga.zzy()
                        logBuilder.zzl(eventBuilder)
                        logBuilder.zzn(reportType)
                        logBuilder.zzf() as zzga
                    } catch (e: Exception) {
                        zzb.zzl("BillingLogger", "Unable to create logging payload", e)
                        null
                    }

                    client.l(logEvent)
                    response.reportResult(failure)
                }
                return null
            }
            CLOSE_RELEASE -> {
                val response = (target as PlayerController)
                // Holding the controller's monitor keeps trimming and rebuilding from interleaving
                // with other code synchronized on it; nothing is done when writer is null.
                synchronized(response) {
                    if (response.writer != null) {
                        response.trimToSize()
                        if (response.isRebuildRequired()) {
                            response.rebuild()
                            // The operation count restarts at 0 only after a rebuild, not after a
                            // plain trim.
                            response.operationCount = 0
                        }
                    }
                }
                return null
            }
            CLOSE_CONNECTION -> {
                val response = (target as ConnectionTask)
                val invoked = response.taskInvoked
                val cancelled = response.cancelled

                // invoked is set before the work runs, so other code can tell the task started
                // even if it later fails.
                invoked.set(true)
                try {
                    // 10 is the value of Process.THREAD_PRIORITY_BACKGROUND, lowering this thread
                    // below normal priority while the work runs.
                    Process.setThreadPriority(10)

                    try {
                        response.work.execute()
                    } catch (e: OperationCanceledException) {
                        // A cancellation exception is swallowed only when the task was already
                        // marked cancelled; otherwise it propagates like any other error.
                        if (!cancelled.get()) {
                            throw e
                        }
                    }

                    // Flushes binder commands queued by this thread so they are not held until the
                    // thread's next binder call.
                    Binder.flushPendingCommands()
                } catch (e: Throwable) {
                    // Any escaping throwable marks the task cancelled before rethrowing.
                    cancelled.set(true)
                    throw e
                } finally {
                   // Runs on success and failure alike, so a null result is posted once per call.
                   response.postResult(null)
                }
                return null
            }
            // Passes the byte stream with a null second argument to
            // CompositionCache.fromJsonStream and returns its result unchanged.
            SET_DATA_TASK -> return CompositionCache.fromJsonStream((target as ByteArrayInputStream), null)
            SET_COMPOSITION -> return CompositionResult((target as AnimationComposition))
            GET_APP_SETTINGS_TASK -> {
                (target as l).run()
                return null
            }
            // Returns target itself, the same value apply gives.
            GET_CACHE_KEY -> return target
            GET_ATTEMPT_BITMAP -> {
                // The view is held weakly so a pending snapshot does not keep it alive; a cleared
                // reference yields an empty string.
                val weakReference = (target as WeakReference<*>)
                val view = weakReference.get() as View?

                return if (view == null || view.width == 0 ||
                    view.height == 0
                ) "" else {
                    // Zero-sized views are excluded above because Bitmap.createBitmap rejects a
                    // width or height of 0. RGB_565 uses 2 bytes per pixel, so a 100 by 200 view
                    // needs a 40,000-byte bitmap.
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
                    val canvas = Canvas(bitmap)
                    view.draw(canvas)
                    val baos = ByteArrayOutputStream()
                    // JPEG quality 10 of 100 favors a small string over image detail.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 10, baos)
                    // Flag 2 is Base64.NO_WRAP, so the text has no line breaks.
                    Base64.encodeToString(baos.toByteArray(), 2)
                }
            }
            else -> {
                val response = (target as InMemoryUploadSource)
                val sharedStatement = response.sharedStatement
                val database = response.database
                // The statement comes from sharedStatement.a() and is handed back through
                // c(statement) even if the database calls throw.
                val statement = sharedStatement.a()

                try {
                    // c() runs before execute, and l() runs after it whether or not execute
                    // throws; q() runs only when execute returns normally.
                    database.c()
                    try {
                        statement.execute()
                        database.q()
                    } finally {
                        database.l()
                    }
                } finally {
                    sharedStatement.c(statement)
                }
               // Returns Unit rather than null, unlike the other side-effect jobs.
               return Unit
            }
        }
    }

    /**
     * Ignores input, so mapping any value through this function yields target.
     */
    override fun apply(input: Any?): Any? {
        return this.target
    }

    companion object {
        private const val IS_FEATURE_SUPPORTED = 0
        private const val CLOSE_RELEASE = 1
        private const val CLOSE_CONNECTION = 2
        private const val SET_DATA_TASK = 3
        private const val SET_COMPOSITION = 4
        private const val GET_APP_SETTINGS_TASK = 5
        private const val GET_CACHE_KEY = 6
        private const val GET_ATTEMPT_BITMAP = 7
    }
}
