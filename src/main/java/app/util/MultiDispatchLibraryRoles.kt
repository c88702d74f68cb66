// Library roles of the merged class MultiDispatch, kept apart from its app roles. Each repeats code
// of a library on the class path (Firebase Remote Config realtime, Compose text change tracking,
// Crashlytics, core-splashscreen, media3 data source and TS reader, Firebase string resources,
// WorkManager tags, RudderStack metrics, Coil request options, Firebase Auth user parsing, Glide
// encoding, word boundaries, Play services tasks), which the library provides itself, so this
// file stays out of the build (tools/not-compiling.txt).
package app.util

import ai.moises.data.dao.DaoPair
import ai.moises.domain.processor.deeplinkprocessor.DeeplinkIntent
import ai.moises.domain.processor.deeplinkprocessor.DeeplinkIntentResult
import ai.moises.domain.processor.deeplinkprocessor.DeeplinkProcessor
import ai.moises.domain.processor.deeplinkprocessor.FallbackDeeplinkProcessor
import ai.moises.domain.processor.deeplinkprocessor.IntentAction
import ai.moises.extension.KeepOnScreenCondition
import ai.moises.extension.UriExtensions
import ai.moises.scalaui.component.button.ScalaUIButton
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.scalabletextureview.PivotPoint
import ai.moises.ui.common.tasksloadinglist.TasksLoadingListView
import ai.moises.ui.splashscreen.SplashScreen
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.util.Size
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.material3.O0
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.impl.WorkDatabase_Impl
import avatar.AvatarBinding
import androidx.viewbinding.ViewBinding as RootBinding
import crashreport.ReportTask
import datasource.ByteSource
import datasource.ByteSourceFactory
import datasource.CompositeByteSource
import encoded.keys.EncodedKeys
import encoder.EncoderOptions
import encoder.FileEncoder
import failure.TaskFailureHandler
import firebaseapp.AppInstance
import installations.InstallationsApi
import logging.TaggedLogger
import media.BaseSourceFactory
import media.BitArray
import media.ExtractorSink
import mediautil.ParsableBytes
import mediautil.TimestampSource
import psi.ProgramMapReader
import realtime.CacheClient
import realtime.FetchHandler
import realtime.MetadataClient
import realtime.RealtimeHttpClient
import resource.ResourceProvider
import roomutil.DbQueries
import target.RequestViewTarget
import textsegment.BoundaryFinder
import textsegment.WordBoundaryIterator
import transport.SectionPayloadAdapter
import transport.SectionReader
import transport.TsParser
import viewutil.ViewLookup
import coil.request.CachePolicy
import coil.request.NullRequestDataException
import coil.size.Scale
import com.bumptech.glide.load.EncodeStrategy
import com.google.android.gms.internal.firebase_auth_api.zzafm
import com.google.android.gms.internal.firebase_auth_api.zzxv
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.MultiFactorInfo
import com.google.firebase.auth.PhoneMultiFactorInfo
import com.google.firebase.auth.TotpMultiFactorInfo
import com.google.firebase.auth.internal.zzab
import com.google.firebase.auth.internal.zzaf
import com.google.firebase.auth.internal.zzah
import com.rudderstack.android.ruddermetricsreporterandroid.metrics.MetricModel
import com.rudderstack.android.ruddermetricsreporterandroid.metrics.MetricType
import java.io.File
import java.net.URI
import java.text.BreakIterator
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

    constructor(
        app: AppInstance,
        installations: InstallationsApi,
        fetchHandler: FetchHandler,
        cacheClient: CacheClient,
        context: Context,
        name: String,
        metadataClient: MetadataClient,
        executor: ScheduledExecutorService
    ) {
        // Kind 15 stores one LinkedHashSet as primary and also passes it to the
        // RealtimeHttpClient, so both share the same listener set. startRealtimeIfNeeded checks
        // that set before opening the stream.
        kind = 15
        val listeners = LinkedHashSet<Any>()
        primary = listeners
        secondary = RealtimeHttpClient(
            app,
            installations,
            fetchHandler,
            cacheClient,
            context,
            name,
            listeners,
            metadataClient,
            executor
        )
    }
    /** Copies the tracked changes of [other]. */
    constructor(other: MultiDispatch?) {
        // Kind 18 is a change list. primary holds the current changes and secondary is a scratch
        // vector; both start empty with capacity 16. trackChange fills the scratch vector and then
        // swaps the two.
        kind = 18
        primary = androidx.compose.runtime.collection.d_2(arrayOfNulls<androidx.compose.foundation.text.input.internal.k_2>(16))
        secondary = androidx.compose.runtime.collection.d_2(arrayOfNulls<androidx.compose.foundation.text.input.internal.k_2>(16))
        if (other != null) {
            // Each change of other is rebuilt as a new object from its four fields, so later edits
            // to this list leave other's changes untouched. A null other, or one with no changes,
            // gives an empty list.
            val changes = other.primary as androidx.compose.runtime.collection.d_2<androidx.compose.foundation.text.input.internal.k_2>?
            if (changes != null) {
                val size = changes.c
                if (size > 0) {
                    val content = changes.a
                    var index = 0
                    do {
                        val change = content[index] as androidx.compose.foundation.text.input.internal.k_2
                        (primary as androidx.compose.runtime.collection.d_2<androidx.compose.foundation.text.input.internal.k_2>)
                            .b(androidx.compose.foundation.text.input.internal.k_2(change.a, change.b, change.c, change.d))
                    } while (++index < size)
                }
            }
        }
    }
    constructor(reportTask: ReportTask, executor: ExecutorService) {
        // Kind 25 holds the report task and the executor that then() uses once settings arrive.
        kind = 25
        secondary = reportTask
        primary = executor
    }
    constructor(activity: SplashScreen) {
        // Kind 19 starts with KeepOnScreenCondition(10) as the condition; setKeepOnScreenCondition
        // replaces it.
        kind = 19
        primary = activity
        secondary = KeepOnScreenCondition(10)
    }
    constructor(context: Context, kind: Int) {
        this.kind = kind
        // Kind 29 stores the application context and BaseSourceFactory(6), which createSource
        // uses. Any other kind stores the resources and the package name owning a fixed string id,
        // which getResourceString uses to look up names.
        when (kind) {
            29 -> {
                val factory = BaseSourceFactory(6)
                primary = context.applicationContext
                secondary = factory
            }
            else -> {
                com.google.android.gms.common.internal.z_2.i(context)
                val resources = context.resources
                primary = resources
                secondary = resources.getResourcePackageName(2132017507)
            }
        }
    }
    constructor(database: WorkDatabase_Impl) {
        // Kind 0 stores the database that getTagsForWorkSpecId queries.
        kind = 0
        primary = database
        secondary = DatabaseInsertionAdapter(database, 6)
        DatabaseStatement(database, 15)
    }
    constructor(reservoir: com.rudderstack.android.ruddermetricsreporterandroid.internal.l, metricsEnabled: Boolean) {
        // Kind 1 wraps metricsEnabled in an AtomicBoolean, which recordCounter checks before each
        // metric.
        kind = 1
        primary = reservoir
        secondary = AtomicBoolean(metricsEnabled)
    }
    constructor(parser: TsParser) {
        kind = 28
        secondary = parser
        // Kind 28 keeps a 4-byte bit buffer that consume reuses for every program entry.
        primary = BitArray(ByteArray(4), 4)
    }
    fun DaoPair.recordCounter(value: Long, attributes: Map<String, String>) {
        // When metrics are disabled, the counter is dropped before any MetricModel is built.
        // Otherwise the metric is named by the pair's first value and handed to the reservoir's c.
        if (!(secondary as AtomicBoolean).get()) {
            return
        }
        val metric = MetricModel(first as String, MetricType.COUNTER, value, attributes)
        (primary as com.rudderstack.android.ruddermetricsreporterandroid.internal.l).c(metric)
    }
    fun setKeepOnScreenCondition(keepOnScreenCondition: KeepOnScreenCondition) {
        // The new condition is stored before the pre-draw listener is attached, so the listener,
        // built from this, the content view and 0, sees the new condition.
        secondary = keepOnScreenCondition
        val content = (primary as SplashScreen).findViewById<View>(android.R.id.content)
        content.viewTreeObserver.addOnPreDrawListener(androidx.core.splashscreen.a_2(this, content, 0))
    }
    fun setPostSplashScreenTheme(currentTheme: Resources.Theme, outTypedValue: TypedValue) {
        if (currentTheme.resolveAttribute(2130969790, outTypedValue, true)) {
            val splashScreenTheme = outTypedValue.resourceId
            // A resource id of 0 means the attribute gave no theme, so the current theme is kept.
            if (splashScreenTheme != 0) {
                (primary as SplashScreen).setTheme(splashScreenTheme)
            }
        }
    }
    /**
     * Records that the range [preStart, preEnd) was replaced by text of [newLength] characters,
     * merging overlapping changes and shifting the ones after it.
     */
    fun trackChange(preStart: Int, preEnd: Int, newLength: Int) {
        // An empty range replaced by nothing changes no text, so nothing is recorded.
        if (preStart == preEnd && newLength == 0) {
            return
        }
        val start = Math.min(preStart, preEnd)
        val end = Math.max(preStart, preEnd)
        // rangeChange is the net length change. Example: replacing [2,5) with 1 character gives 1
        // - 3 = -2.
        val rangeChange = newLength - (end - start)
        var index = 0
        var rangeFixed: androidx.compose.foundation.text.input.internal.k_2? = null
        var started = false
        while (true) {
            val changes = primary as androidx.compose.runtime.collection.d_2<androidx.compose.foundation.text.input.internal.k_2>
            if (index >= changes.c) {
                break
            }
            val rangeExisting = changes.a[index] as androidx.compose.foundation.text.input.internal.k_2
            val existingStart = rangeExisting.a
            // A change that neither starts nor ends within [start, end] is copied to the scratch
            // vector. The first one starting after end triggers appendChange first, so the vector
            // stays ordered by position. That change and every later one are then shifted by
            // rangeChange. Example: the edit above moves a change at (10,12) to (8,10).
            if ((start > existingStart || existingStart > end) && (start > rangeExisting.b || rangeExisting.b > end)) {
                if (existingStart > end && !started) {
                    appendChange(rangeFixed, start, end, rangeChange)
                    started = true
                }
                if (started) {
                    rangeExisting.a += rangeChange
                    rangeExisting.b += rangeChange
                }
                (secondary as androidx.compose.runtime.collection.d_2<androidx.compose.foundation.text.input.internal.k_2>).b(rangeExisting)
            } else {
                // A change touching the edited range is merged: the first becomes rangeFixed, and
                // each later one extends rangeFixed's current end b and original end d.
                if (rangeFixed == null) {
                    rangeFixed = rangeExisting
                } else {
                    rangeFixed.b = rangeExisting.b
                    rangeFixed.d = rangeExisting.d
                }
            }
            index++
        }
        // When no change lies after the edit, the new or merged change goes at the end.
        if (!started) {
            appendChange(rangeFixed, start, end, rangeChange)
        }
        // The buffers are swapped and the old list is cleared. This keeps the scratch vector empty
        // at the start of every call, which appendChange relies on when it reads the last change
        // in it.
        val previous = primary as androidx.compose.runtime.collection.d_2<androidx.compose.foundation.text.input.internal.k_2>
        primary = secondary as androidx.compose.runtime.collection.d_2<androidx.compose.foundation.text.input.internal.k_2>
        secondary = previous
        previous.h()
    }
    /** Disables the cache policy when the callbacks report it unavailable. */
    fun adjustOptions(l2: coil.request.l): coil.request.l {
        // Only read-enabled policies are checked. The availability flag e is read after a(), under
        // the callbacks' own lock.
        val config = l2.b
        var cachePolicy = l2.o
        var changed = false
        if (cachePolicy.readEnabled) {
            val callbacks = secondary as coil.util.l
            val available = synchronized(callbacks) {
                callbacks.a()
                callbacks.e
            }
            if (!available) {
                cachePolicy = CachePolicy.DISABLED
                changed = true
            }
        }
        // A new options object is built only when the policy changed. It repeats every other field
        // in order with cachePolicy last; otherwise the same instance is returned.
        if (changed) {
            return coil.request.l(
                l2.a, config, l2.c, l2.d, l2.e, l2.f, l2.g, l2.h, l2.i, l2.j, l2.k, l2.l, l2.m, l2.n, cachePolicy
            )
        }
        return l2
    }
    fun parseUser(json: JSONObject): zzaf? {
        // The try is an expression. Success paths return from inside it, and each caught parse
        // failure becomes error, which is logged with wtf before returning null. A missing
        // required key makes getString throw JSONException.
        val error: Exception = try {
            val cachedTokenState = json.getString("cachedTokenState")
            val applicationName = json.getString("applicationName")
            val flag = json.getBoolean(EncodedKeys.flagKey)
            var version = "2"
            val versionValue = json.getString("version")
            if (versionValue != null) {
                version = versionValue
            }
            val userInfos = json.getJSONArray("userInfos")
            val length = userInfos.length()
            // An empty userInfos array returns null without logging.
            if (length == 0) {
                return null
            }
            val infos = ArrayList<zzab>(length)
            for (index in 0 until length) {
                infos.add(zzab.k(userInfos.getString(index)))
            }
            val app = AppInstance.forName(applicationName)
            val user = zzaf(app, infos)
            if (!TextUtils.isEmpty(cachedTokenState)) {
                val tokenState = zzafm.zzb(cachedTokenState)
                com.google.android.gms.common.internal.z_2.i(tokenState)
                user.a = tokenState
            }
            // The user's i field is changed only when the flag is false; a true flag leaves it as
            // set by the zzaf constructor.
            if (!flag) {
                user.i = false
            }
            user.g = version
            if (json.has("userMetadata")) {
                val metadata = zzah.a(json.getJSONObject("userMetadata"))
                if (metadata != null) {
                    user.p = metadata
                }
            }
            if (json.has("userMultiFactorInfo")) {
                val factorInfos = json.getJSONArray("userMultiFactorInfo")
                if (factorInfos != null) {
                    val factors = ArrayList<MultiFactorInfo?>()
                    for (index in 0 until factorInfos.length()) {
                        val factorJson = JSONObject(factorInfos.getString(index))
                        val factorId = factorJson.optString("factorIdKey")
                        // Factor ids other than "phone" and "totp" add a null entry, so the list
                        // keeps one slot per JSON entry.
                        factors.add(
                            if ("phone" == factorId) PhoneMultiFactorInfo.J(factorJson)
                            else if (factorId == "totp") TotpMultiFactorInfo.J(factorJson)
                            else null
                        )
                    }
                    user.K(factors)
                    return user
                }
            }
            return user
        } catch (e: JSONException) {
            e
        } catch (e: ArrayIndexOutOfBoundsException) {
            e
        } catch (e: IllegalArgumentException) {
            e
        } catch (e: zzxv) {
            e
        }
        Log.wtf((secondary as TaggedLogger).tag, error)
        return null
    }
    /** Reads the program entries (16-bit number, 3 reserved bits, 13-bit PID) of a section. */
    override fun consume(data: ParsableBytes) {
        // Sections whose first byte (the MPEG-TS table id) is not 0, or whose next byte lacks the
        // 0x80 section-syntax bit, are ignored.
        if (data.readUnsignedByte() != 0) {
            return
        }
        if ((data.readUnsignedByte() and 0x80) == 0) {
            return
        }
        // The 6 skipped bytes are the low length byte, transport stream id, version, and section
        // and last-section numbers. The rest is read as 4-byte program entries.
        data.skipBytes(6)
        val numPids = data.bytesLeft() / 4
        for (i in 0 until numPids) {
            val parser = secondary as TsParser
            val bits = primary as BitArray
            data.readBytes(bits.data, 0, 4)
            bits.setPosition(0)
            val programNumber = bits.readBits(16)
            bits.skipBits(3)
            // Program number 0 carries the network PID, so its 13 bits are skipped and no reader
            // is made for it.
            if (programNumber == 0) {
                bits.skipBits(13)
            } else {
                val pid = bits.readBits(13)
                // A PID that already has a reader is left alone, so pendingPmtCount counts each
                // new PID once.
                if (parser.sectionReaders.get(pid) == null) {
                    parser.sectionReaders.put(pid, SectionPayloadAdapter(ProgramMapReader(parser, pid)))
                    parser.pendingPmtCount++
                }
            }
        }
        (secondary as TsParser).sectionReaders.remove(0)
    }
    /**
     * The body is empty; no output track or timestamps are set up.
     */
    override fun initialize(timestampSource: TimestampSource, output: ExtractorSink, idGenerator: O0) {
    }
    /**
     * Moves forward through boundaries, skipping any followed by whitespace. Example: "ab cd" from
     * 0 finds 2 (a space), then returns 3. It returns -1 at the end of the text or when there is
     * no next boundary.
     */
    override fun nextStartBoundary(offset: Int): Int {
        var current = offset
        while (true) {
            val iterator = secondary as WordBoundaryIterator
            iterator.checkOffset(current)
            current = (iterator.breakIterator as BreakIterator).following(current)
            if (current == -1) {
                return -1
            }
            val text = primary as CharSequence
            if (current == text.length) {
                break
            }
            if (!Character.isWhitespace(text[current])) {
                return current
            }
        }
        return -1
    }
    /**
     * The drawable must be a BitmapDrawable or the cast throws. Its bitmap is wrapped with the
     * pool in primary and written by the encoder in secondary.
     */
    override fun encode(data: Any, file: File, options: EncoderOptions): Boolean {
        val resource = data as com.bumptech.glide.load.engine.z_2<*>
        val bitmapResource = com.bumptech.glide.load.resource.bitmap.c_2(
            (resource.get() as BitmapDrawable).bitmap,
            primary as com.bumptech.glide.load.engine.bitmap_recycle.a_2
        )
        return (secondary as com.bumptech.glide.load.resource.bitmap.b_2).f(bitmapResource, file, options)
    }
    override fun getEncodeStrategy(options: EncoderOptions): EncodeStrategy {
        return EncodeStrategy.TRANSFORMED
    }
    /**
     * Moves backward until the character before the boundary is not whitespace. Example: "ab cd"
     * from 5 finds 3 (a space before it), then returns 2. Reaching 0 or -1 gives -1.
     */
    override fun previousEndBoundary(offset: Int): Int {
        var current = offset
        do {
            val iterator = secondary as WordBoundaryIterator
            iterator.checkOffset(current)
            current = (iterator.breakIterator as BreakIterator).preceding(current)
            if (current == -1 || current == 0) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[current - 1]))
        return current
    }
    /**
     * Moves backward until the character at the boundary is not whitespace. Example: "ab cd" from
     * 5 returns 3, the start of "cd".
     */
    override fun previousStartBoundary(offset: Int): Int {
        var current = offset
        do {
            val iterator = secondary as WordBoundaryIterator
            iterator.checkOffset(current)
            current = (iterator.breakIterator as BreakIterator).preceding(current)
            if (current == -1) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[current]))
        return current
    }
    /**
     * Moves forward until the character before the boundary is not whitespace. Example: "ab cd"
     * from 2 finds 3 (a space before it), then returns 5.
     */
    override fun nextEndBoundary(offset: Int): Int {
        var current = offset
        do {
            val iterator = secondary as WordBoundaryIterator
            iterator.checkOffset(current)
            current = (iterator.breakIterator as BreakIterator).following(current)
            if (current == -1) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[current - 1]))
        return current
    }
    override fun createSource(): ByteSource {
        // A fresh base source is created on every call and wrapped together with the application
        // context.
        val base = (secondary as BaseSourceFactory).createSource()
        return CompositeByteSource(primary as Context, base)
    }
    /** Adds [change] (or a new change when null) grown to cover [start, end) and shifted by [rangeChange]. */
    fun appendChange(
        change: androidx.compose.foundation.text.input.internal.k_2?,
        start: Int,
        end: Int,
        rangeChange: Int
    ) {
        val originalDelta: Int
        // originalDelta is the last scratch change's b - d, the gap between current and original
        // positions so far. It is 0 when the scratch vector is empty.
        if ((secondary as androidx.compose.runtime.collection.d_2<androidx.compose.foundation.text.input.internal.k_2>).l()) {
            originalDelta = 0
        } else {
            val changes = secondary as androidx.compose.runtime.collection.d_2<androidx.compose.foundation.text.input.internal.k_2>
            if (changes.l()) {
                throw NoSuchElementException("MutableVector is empty.")
            }
            val last = changes.a[changes.c - 1] as androidx.compose.foundation.text.input.internal.k_2
            originalDelta = last.b - last.d
        }
        val rangeDefault: androidx.compose.foundation.text.input.internal.k_2
        // A new change covers [start, end + rangeChange) now and maps back to originalStart plus
        // the old length. Example: empty scratch, [2,5), rangeChange -2 gives (2,5)->(2,3).
        if (change == null) {
            val originalStart = start - originalDelta
            rangeDefault = androidx.compose.foundation.text.input.internal.k_2(
                start,
                end + rangeChange,
                originalStart,
                end - start + originalStart
            )
        } else {
            // A merged change grows to start at start. When the edit ends past it, b moves to end
            // and d keeps the same b - d gap. Then b is shifted by rangeChange.
            if (change.a > start) {
                change.a = start
                change.c = start
            }
            val currentEnd = change.b
            if (end > currentEnd) {
                val diff = currentEnd - change.d
                change.b = end
                change.d = end - diff
            }
            change.b += rangeChange
            rangeDefault = change
        }
        (secondary as androidx.compose.runtime.collection.d_2<androidx.compose.foundation.text.input.internal.k_2>).b(rangeDefault)
    }
    /**
     * Synchronized on this. The stream is opened only when at least one listener is in the set.
     */
    @Synchronized
    fun startRealtimeIfNeeded() {
        if (!(primary as LinkedHashSet<*>).isEmpty()) {
            (secondary as RealtimeHttpClient).openStream(0L)
        }
    }
    fun clearChanges() {
        (primary as androidx.compose.runtime.collection.d_2<androidx.compose.foundation.text.input.internal.k_2>).h()
    }
    /**
     * The task source fails with e before the handler runs with the stored context.
     */
    override fun onFailure(e: Exception) {
        (primary as TaskCompletionSource<*>).setException(e)
        TaskFailureHandler.handle(secondary as Context)
    }
    override fun then(settings: com.google.firebase.crashlytics.internal.settings.b_2?): Task<Void?> {
        val task: Task<Void?>
        // Both paths return an already completed task, so a missing settings object is logged but
        // not passed on as a failure.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            task = Tasks.forResult(null)
        } else {
            val reportTask = secondary as ReportTask
            com.google.firebase.crashlytics.internal.common.m_2.b(
                (reportTask.holder as DaoPair).second as com.google.firebase.crashlytics.internal.common.m_2
            )
            val holder = reportTask.holder as DaoPair
            (holder.second as com.google.firebase.crashlytics.internal.common.m_2).m.w(primary as ExecutorService, null)
            (holder.second as com.google.firebase.crashlytics.internal.common.m_2).q.trySetResult(null)
            task = Tasks.forResult(null)
        }
        return task
    }
    override fun toString(): String {
        when (kind) {
            // Each change is printed as (original start,original end)->(current start,current
            // end), separated by commas.
            18 -> {
                val builder = StringBuilder("ChangeList(changes=[")
                val changes = primary as androidx.compose.runtime.collection.d_2<androidx.compose.foundation.text.input.internal.k_2>
                val size = changes.c
                if (size > 0) {
                    val content = changes.a
                    var index = 0
                    do {
                        val change = content[index] as androidx.compose.foundation.text.input.internal.k_2
                        builder.append("(" + change.c + "," + change.d + ")->(" + change.a + "," + change.b + ")")
                        if (index < (primary as androidx.compose.runtime.collection.d_2<androidx.compose.foundation.text.input.internal.k_2>).c - 1) {
                            builder.append(", ")
                        }
                    } while (++index < size)
                }
                return builder.append("])").toString()
            }
            else -> return super.toString()
        }
    }
    fun getResourceString(key: String): String? {
        val packageName = secondary as String
        val resources = primary as Resources
        val id = resources.getIdentifier(key, "string", packageName)
        // getIdentifier returns 0 for an unknown name, so an unknown key gives null.
        if (id == 0) {
            return null
        }
        return resources.getString(id)
    }
    fun getTagsForWorkSpecId(id: String?): ArrayList<String?> {
        val sqLiteQuery = androidx.room.w.a(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        // A null id is bound as SQL NULL, which matches no row under "=", so the result is empty.
        if (id == null) {
            sqLiteQuery.A0(1)
        } else {
            sqLiteQuery.e(1, id)
        }
        val database: androidx.room.r = primary as WorkDatabase_Impl
        database.b()
        val cursor = DbQueries.query(database, sqLiteQuery, false)
        val result = try {
            val tags = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                tags.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            tags
        } finally {
            cursor.close()
            sqLiteQuery.t()
        }
        return result
    }
    fun install() {
        val outValue = TypedValue()
        val theme = (primary as SplashScreen).theme
        theme.resolveAttribute(2130970232, outValue, true)
        if (theme.resolveAttribute(2130970230, outValue, true)) {
            theme.getDrawable(outValue.resourceId)
        }
        // outValue is shared, and setPostSplashScreenTheme resolves its own attribute into it,
        // overwriting what was resolved here.
        theme.resolveAttribute(2130969934, outValue, true)
        setPostSplashScreenTheme(theme, outValue)
    }
    fun createOptions(request: coil.request.i_2, size: coil.size.f): coil.request.l {
        val empty = request.g.isEmpty()
        var config = request.e
        // The config falls back to ARGB_8888 when request.g is non-empty and the config is not in
        // coil.util.h_2.a, or when HARDWARE cannot be used for this request.
        if (!empty && !kotlin.collections.t.w(config, coil.util.h_2.a) ||
            config == Bitmap.Config.HARDWARE && !isHardwareConfigValid(request, config)
        ) {
            config = Bitmap.Config.ARGB_8888
        }
        val undefined = coil.size.b_2.c
        // The request's scale is kept only when both dimensions are defined; otherwise FIT is
        // used.
        val scale = if (!size.a.equals(undefined) && !size.b.equals(undefined)) request.x else Scale.FIT
        // RGB_565 is allowed only when request.m is set, request.g is empty and the config is not
        // ALPHA_8.
        val allowRgb565 = request.m && request.g.isEmpty() && config != Bitmap.Config.ALPHA_8
        val allowInexactSize = coil.util.f.a(request)
        return coil.request.l(
            request.a,
            config,
            null,
            size,
            scale,
            allowInexactSize,
            allowRgb565,
            request.n,
            null,
            request.i,
            request.j,
            request.y,
            request.o,
            request.p,
            request.q
        )
    }
        @JvmStatic
        fun errorResult(request: coil.request.i_2, throwable: Throwable): coil.request.d_2 {
            var drawable: Drawable?
            if (throwable is NullRequestDataException) {
                // For NullRequestDataException, defaults.l is used first, and the drawable is
                // resolved from A and defaults.k only when it is null. Other errors always resolve
                // from A and C.k.
                val defaults = request.C
                drawable = defaults.l
                if (drawable == null) {
                    drawable = coil.util.f.b(request, request.A, defaults.k)
                }
            } else {
                drawable = coil.util.f.b(request, request.A, request.C.k)
            }
            return coil.request.d_2(drawable, request, throwable)
        }
        /** A hardware config is only usable when the target view, if attached, is hardware accelerated. */
        @JvmStatic
        fun isHardwareConfigValid(request: coil.request.i_2, config: Bitmap.Config): Boolean {
            // Non-hardware configs always pass. Hardware needs request.l. A target that is not a
            // view, or a view not attached yet, still passes.
            if (config != Bitmap.Config.HARDWARE) {
                return true
            }
            if (!request.l) {
                return false
            }
            val target = request.c
            if (target is RequestViewTarget) {
                val view = target.view
                if (view.isAttachedToWindow && !view.isHardwareAccelerated) {
                    return false
                }
            }
            return true
        }
