// Library branches of the merged runnable TaskRunner (one run() whose kind picks the job), kept
// apart from its app branches. Each repeats code of a library on the class path (emoji2 font
// loading, Material carousel and time picker, WorkManager workers and scheduler, HTTP connection
// cleanup, Compose ripple and content capture, Closeables, Firebase Messaging, Amazon billing,
// RudderStack), which the library provides itself, so this file stays out of the build
// (tools/not-compiling.txt). Each block below is a branch of the when (kind) in TaskRunner.run().
package app.tasks

import ai.moises.scalaui.component.slider.ScalaUISeekBar
import ai.moises.scalaui.component.toast.ScalaUISimpleToast
import ai.moises.scalaui.component.toast.ScalaUIToast
import ai.moises.scalaui.component.tooltip.TooltipPopup
import ai.moises.ui.common.TextFieldView
import ai.moises.ui.common.ThemedSwipeRefreshLayout
import ai.moises.ui.common.chords.ChordsView
import ai.moises.ui.common.textcarousel.CarouselScrollRunnable
import ai.moises.ui.common.textcarousel.TextCarousel
import ai.moises.ui.common.wheelselector.WheelSelector
import ai.moises.ui.common.wheelselector.WheelSelectorLayoutManager
import ai.moises.ui.home.adapters.HomeViewHolder
import ai.moises.ui.playlist.createplaylist.CreatePlaylistFragment
import ai.moises.ui.playlist.playlistslist.PlaylistListFragment
import ai.moises.ui.searchtask.SearchFragment
import android.content.SharedPreferences
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.compose.ui.platform.M0
import androidx.compose.ui.platform.N0_2
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.j_2
import androidx.work.k_2
import attach.AttachListener
import attach.AttachTarget
import callbacks.CallbackRunner
import checks.StateErrors
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.revenuecat.purchases.amazon.AmazonBilling
import data.EmojiMetadata
import dispatch.Dispatcher
import emoji.FontMetadataLoader
import fonts.TypefaceLoader
import java.io.Closeable
import java.io.IOException
import java.util.ArrayDeque
import java.util.logging.Level
import jobs.JobRunner
import loading.LoadCallback
import logging.WorkerLog
import net.ConnectionHandle
import prefs.PreferenceQueue
import scheduling.Scheduler
import sheet.SettleTracker

            /**
             * Loads emoji font metadata. The callback is checked under queue.lock first, so
             * nothing is fetched when no callback is waiting. It is read again with ?. under the
             * lock before each report, so a callback cleared meanwhile is simply skipped.
             */
            2 -> {
                val queue = target as FontMetadataLoader
                synchronized(queue.lock) {
                    if (queue.callback == null) return
                }
                try {
                    val result = queue.fetchFonts()
                    val resultCode = result.resultCode
                    if (resultCode == 2) {
                        synchronized(queue.lock) {}
                    }
                    // Any non-zero result code, 2 included, becomes an exception, which the outer
                    // catch hands to onFailed before cleanUp; only code 0 goes on to build the
                    // typeface.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val loaderState: EmojiMetadata
                    try {
                        // The two trace sections nest and each finally ends one, so both close in
                        // reverse order even when the file cannot be opened or the metadata build
                        // throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceLoader.impl.createFromFonts(queue.context, arrayOf(result), 0)
                        val buffer = LoadCallback.mapFile(queue.context, result.uri)
                        // A null mapped buffer or a null typeface is reported as "Unable to open
                        // file." through the same onFailed path as a bad result code.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            loaderState = EmojiMetadata(typeface, com.facebook.appevents.cloudbridge.d_2.w(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    synchronized(queue.lock) {
                        queue.callback?.onLoaded(loaderState)
                    }
                    // cleanUp runs on both the success path and the failure path, after the
                    // callback has been told.
                    queue.cleanUp()
                } catch (t: Throwable) {
                    synchronized(queue.lock) {
                        queue.callback?.onFailed(t)
                    }
                    queue.cleanUp()
                }
            }
            3 -> (target as CarouselLayoutManager).q0()
            4 -> {
                // Runs the delegate named in the input data only after checking constraints. An
                // absent class name, a delegate that cannot be created and a missing work spec
                // each end with j_2(), and unmet constraints end with k_2(); only met constraints
                // start the delegate.
                val worker = target as ConstraintTrackingWorker
                val tag = WorkerLog.TAG
                if (worker.i.a is androidx.work.impl.utils.futures.a_2) return
                // A value under this key that is not a String becomes null through the as? cast,
                // so isNullOrEmpty sends it, like an empty name, down the logged j_2() path.
                val delegateName = worker.b.b.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                val className = delegateName as? String
                val log = androidx.work.o_2.d()
                when {
                    className.isNullOrEmpty() -> {
                        log.b(tag, "No worker to delegate to.")
                        worker.i.j(j_2())
                    }

                    else -> {
                        worker.p = worker.b.e.b(worker.a_4, className, worker.e)
                        if (worker.p == null) {
                            log.a(tag, "No worker to delegate to.")
                            worker.i.j(j_2())
                        } else {
                            val workManager = androidx.work.impl.p_2.c(worker.a_4)
                            val workSpecDao = workManager.c.x()
                            // The work spec is looked up by the string form of worker.b.a, the
                            // same id string later passed to the tracker's g() check.
                            val workSpec = workSpecDao.getWorkSpec(worker.b.a.toString())
                            if (workSpec == null) {
                                worker.i.j(j_2())
                            } else {
                                val trackers = workManager.j
                                // The tracker is built over workManager.j for this worker and then
                                // given a one-element list holding only this work's spec.
                                val constraintsTracker = com.google.common.reflect.x_2(trackers, worker)
                                constraintsTracker.t(listOf(workSpec))
                                if (!constraintsTracker.g(worker.b.a.toString())) {
                                    log.a(tag, "Constraints not met for delegate $className. Requesting retry.")
                                    worker.i.j(k_2())
                                } else {
                                    log.a(tag, "Constraints met for delegate $className")
                                    try {
                                        val future = worker.p!!.c()
                                        // The delegate's future gets a CallbackRunner of kind 6
                                        // that holds both the worker and that future, run on
                                        // worker.b.c.
                                        future.a(CallbackRunner(6, worker, future), worker.b.c)
                                    } catch (throwable: Throwable) {
                                        val message = "Delegated worker $className threw exception in startWork."
                                        // The debug line with the stack trace is written only when
                                        // log.a is at most 3, the value of Log.DEBUG.
                                        if (log.a <= 3) {
                                            Log.d(tag, message, throwable)
                                        }
                                        // worker.g is read under the worker.f lock. True leads to
                                        // a retry log line and k_2(), and any other value leads to
                                        // j_2().
                                        synchronized(worker.f) {
                                            when (worker.g) {
                                                true -> {
                                                    log.a(tag, "Constraints were unmet, Retrying.")
                                                    worker.i.j(k_2())
                                                }

                                                else -> worker.i.j(j_2())
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            5 -> {
                val holder = target as Dispatcher
                // Wraps the holder in a JobRunner of kind 13 and hands it to the holder's
                // scheduler instead of running it here.
                val callback = JobRunner(holder, 13)
                (holder.scheduler as Scheduler).enqueue(callback)
            }
            7 -> {
                // The connection is disconnected first and its streams are closed afterwards.
                // IOException and IllegalStateException from either close are swallowed, and the
                // error stream is closed only when it is not null.
                val holder = target as ConnectionHandle
                holder.connection.disconnect()
                try {
                    holder.connection.inputStream.close()
                    if (holder.connection.errorStream != null) {
                        holder.connection.errorStream.close()
                    }
                } catch (ignored: IOException) {
                    // Errors while closing the streams are ignored.
                } catch (ignored: IllegalStateException) {
                    // Errors while closing the streams are ignored.
                }

            }
            19 -> androidx.compose.material.ripple.k_2.a(target as androidx.compose.material.ripple.k_2)
            20 -> {
                // Acts only when holder.d() is true. After view.s(true) and the two passes over
                // the semantics root with holder.y, the nodes from holder.c() are compared with
                // previousNodes. previousNodes is then refilled, a new snapshot goes into holder.y
                // and holder.z is cleared.
                val holder = target as androidx.compose.ui.contentcapture.b_2
                if (holder.d()) {
                    val view = holder.a_4
                    view.s(true)
                    holder.l(
                        view.semanticsOwner.a(),
                        holder.y
                    )
                    holder.j(
                        view.semanticsOwner.a(),
                        holder.y
                    )
                    val currentNodes = holder.c()
                    val currentKeys = currentNodes.b
                    val currentMetadata = currentNodes.a
                    // Each Long of metadata holds eight slot bytes. The walk stops at index size
                    // minus 2, so with four Longs it visits groups 0 to 2.
                    val currentLastIndex = currentMetadata.size - 2
                    val previousNodes = holder.x
                    // Walk the occupied slots of the map through its metadata bytes.
                    if (currentLastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var slots = currentMetadata[group]
                            // In each byte the mask keeps the high bit only where that byte has
                            // its high bit set and its lowest bit clear. A group where all eight
                            // bytes match is skipped, so a group is read only if some byte
                            // differs, such as one below 128.
                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // count is 8 for every group before the last and 7 for the last.
                                // With lastIndex 2, group 0 gives (-2).inv() = 1 and ushr 31 = 0,
                                // so count is 8; group 2 gives (0).inv() = -1 and ushr 31 = 1, so
                                // count is 7.
                                val count = 8 - ((group - currentLastIndex).inv() ushr 31)
                                for (slot in 0 until count) {
                                    // Only a low byte below 128 marks an occupied slot, whose key
                                    // sits at index group*8 + slot. Shifting slots right by 8
                                    // after each slot brings the next byte down.
                                    if ((slots and 0xffL) < 128L) {
                                        val id = currentKeys[(group shl 3) + slot]
                                        val previous = previousNodes.f(id) as M0?
                                        val node = (currentNodes.f(id) as N0_2?)?.a
                                            ?: StateErrors.fail("no value for specified key")
                                        val config = node.d
                                        val nodeId = node.g
                                        // A node with no previous copy reports the first entry of
                                        // its text list, and a node seen before reports only when
                                        // that first entry changed. When the list is absent or
                                        // empty, the text passed is the string "null", since
                                        // toString() on null gives that.
                                        if (previous == null) {
                                            for (entry in config) {
                                                val key = entry.key
                                                val textKey = androidx.compose.ui.semantics.r.v
                                                if (key == textKey) {
                                                    val list = androidx.compose.ui.semantics.l.c(config, textKey) as List<*>?
                                                    holder.k(nodeId, list?.firstOrNull().toString())
                                                }
                                            }
                                        } else {
                                            for (entry in config) {
                                                val key = entry.key
                                                val textKey = androidx.compose.ui.semantics.r.v
                                                if (key == textKey) {
                                                    val oldList = androidx.compose.ui.semantics.l.c(previous.a, textKey) as List<*>?
                                                    val oldText = oldList?.firstOrNull()
                                                    val newList = androidx.compose.ui.semantics.l.c(config, textKey) as List<*>?
                                                    val newText = newList?.firstOrNull()
                                                    if (oldText != newText) {
                                                        holder.k(nodeId, newText.toString())
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    slots = slots shr 8
                                }
                                // A group with fewer than eight slots is the last one, so the walk
                                // ends there.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == currentLastIndex) {
                                break
                            }
                            group++
                        }
                    }
                    // After the comparison, previousNodes.a() runs and the map is filled from a
                    // fresh holder.c(), keyed by the same ids, for the next run of this kind.
                    previousNodes.a()
                    val updatedNodes = holder.c()
                    val updatedKeys = updatedNodes.b
                    val updatedValues = updatedNodes.c
                    val updatedMetadata = updatedNodes.a
                    val updatedLastIndex = updatedMetadata.size - 2
                    // Remember a copy of every current node for the next comparison.
                    if (updatedLastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var slots = updatedMetadata[group]
                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((group - updatedLastIndex).inv() ushr 31)
                                for (slot in 0 until count) {
                                    if ((slots and 0xffL) < 128L) {
                                        val index = (group shl 3) + slot
                                        val id = updatedKeys[index]
                                        val node = updatedValues[index] as N0_2
                                        previousNodes.i(id, M0(node.a, holder.c()))
                                    }
                                    slots = slots shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == updatedLastIndex) {
                                break
                            }
                            group++
                        }
                    }
                    // holder.y gets a new M0 for the semantics root, the value the two passes
                    // above were given, and holder.z is set to false once the whole comparison is
                    // done.
                    holder.y = M0(view.semanticsOwner.a(), holder.c())
                    holder.z = false
                }
            }
            21 -> {
                val worker = target as CoroutineWorker
                if (worker.f_2.a is androidx.work.impl.utils.futures.a_2) {
                    worker.e.h(null)
                }
            }
            22 -> (target as com.google.android.material.timepicker.e_2).o()
            23 -> {
                // Exceptions from close() are logged at WARNING with "thrown by close()" and then
                // dropped. Only IOException and RuntimeException are caught, so an Error from
                // close() still propagates.
                val closeable = target as Closeable
                try {
                    closeable.close()
                } catch (e: IOException) {
                    com.google.common.util.concurrent.w.a.log(
                        Level.WARNING,
                        "thrown by close()",
                        e
                    )
                } catch (e: RuntimeException) {
                    com.google.common.util.concurrent.w.a.log(
                        Level.WARNING,
                        "thrown by close()",
                        e
                    )
                }
            }
            24 -> {
                val holder = target as PreferenceQueue
                // The deque's own monitor is held while it is read, so code that changes it under
                // that monitor cannot do so mid-iteration. commit() writes synchronously before
                // the lock is released.
                synchronized((holder.queue as ArrayDeque<*>)) {
                    val editor = (holder.preferences as SharedPreferences).edit()
                    val key = holder.queueKey as String?
                    // Every entry is followed by the separator.
                    val builder = StringBuilder()
                    // With entries "a" and "b" and separator ",", the stored string is "a,b,"; an
                    // empty queue stores an empty string.
                    for (entry in holder.queue as ArrayDeque<String>) {
                        builder.append(entry)
                        builder.append(holder.separator as String?)
                    }
                    editor.putString(key, builder.toString()).commit()
                }
            }
            25 -> {
                val service = target as com.google.firebase.messaging.x_2
                // The intent's action is logged, then the task is completed with a null result
                // through trySetResult, which leaves an already completed task unchanged instead
                // of throwing.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + service.a.action + " finishing.")
                service.b.trySetResult(null)
            }
            26 -> AmazonBilling.a(target as AmazonBilling)
            27 -> {
                val helper = target as com.rudderstack.android.repository.e_2
                // The database is stored in f.c even when it is null. Only a non-null one is
                // passed to f.b, together with G_2.u0 applied to f.d.values.
                val writableDb = helper.writableDatabase
                com.rudderstack.android.repository.f.c = writableDb
                if (writableDb != null) {
                    com.rudderstack.android.repository.f.b(
                        writableDb,
                        kotlin.collections.G_2.u0(com.rudderstack.android.repository.f.d.values)
                    )
                }
            }
            28 -> {
                val internal = target as com.rudderstack.android.ruddermetricsreporterandroid.internal.i_2
                internal.a.forEach { it.value }
            }

            else -> {
                val holder = target as SettleTracker
                // isPosted is cleared before the settle step, so it is already false when
                // continueSettlingToState is called again from here.
                holder.isPosted = false
                val behavior = holder.behavior as SideSheetBehavior
                val dragHelper = behavior.p
                // While the drag helper still reports settling, the tracker is driven toward the
                // same targetState again. Once settling has ended, behavior.x(targetState) is
                // called only when behavior.i equals 2, and otherwise nothing happens.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    holder.continueSettlingToState(holder.targetState)
                } else if (behavior.i == 2) {
                    behavior.x(holder.targetState)
                }
            }
