// Library roles of the merged class TaggedHolder, kept apart from its app roles. Each repeats code
// of a library on the class path (Firebase Installations file lock, Compose, media3 event message
// encoding, Glide grouped map and Coil memory cache, emoji2 edit text, WorkManager, Firebase
// measurement, Crashlytics, reCAPTCHA, Objects.toStringHelper), which the library provides
// itself, so this file stays out of the build (tools/not-compiling.txt).
package app.util

import ai.moises.audiomixer.FfmpegMixer
import ai.moises.audiomixer.MixStateError
import ai.moises.audiomixer.MixerStateEvent
import ai.moises.data.model.TaskTrack
import ai.moises.domain.processor.deeplinkprocessor.DeepLinkIntent
import ai.moises.domain.processor.deeplinkprocessor.DeepLinkProcessor
import ai.moises.domain.processor.deeplinkprocessor.DeepLinkSuccess
import ai.moises.domain.processor.deeplinkprocessor.IntentAction
import ai.moises.extension.toTrackKey
import app.state.MultiStateHolder
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.extractor.metadata.emsg.EventMessage
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase_Impl
import coil.memory.MemoryCache
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.bumptech.glide.load.engine.bitmap_recycle.c_2
import com.bumptech.glide.load.engine.bitmap_recycle.g
import com.google.android.gms.common.internal.z_2
import com.google.android.gms.internal.firebase_auth_api.zzac
import com.google.android.gms.internal.firebase_auth_api.zzafj
import com.google.android.gms.internal.firebase_auth_api.zzah
import com.google.android.gms.measurement.internal.b1_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.common.collect.L2_2
import com.google.common.reflect.x_2
import com.google.firebase.auth.internal.zzbu
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.net.URI
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.HashMap
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.D
import resources.ResourceProvider
import trackcache.TrackCacheStateManager
import firebase.FirebaseAppHolder
import registry.ListenerRegistry
import time.Clock
import callback.CallbackHolder
import math.VectorMath
import weakcache.WeakBitmapCache
import text.EditTextWatcher
import text.LayoutWatcherFactory
import cache.BitmapCache
import cache.BitmapLruCache
import cache.CacheEntry
import cache.CacheHit
import binding.RootViewProvider

        /**
         * Opens or creates generatefid.lock in the app files directory and blocks in lock() until
         * this process holds the whole file; releaseLock later reads the channel from primary and
         * the lock from secondary, and a null result means no lock is held.
         */
        @JvmStatic
        fun acquireFileLock(context: Context): TaggedHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            return try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                // If this JVM already holds a lock on the same file, lock() throws
                // OverlappingFileLockException, which the catch below turns into a null result.
                lock = channel.lock()
                TaggedHolder(4, channel, lock)
            } catch (e: Throwable) {
                // Only I/O failures, errors and overlapping locks are swallowed
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    // Any other exception, including an IllegalStateException that is not an
                    // overlap, reaches the caller instead of producing null.
                    throw e
                }
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
                // The lock is released before its channel is closed, and I/O errors from either
                // step are dropped so that null is still returned.
                if (lock != null) {
                    try {
                        lock.release()
                    } catch (ignored: IOException) {
                    }
                }
                if (channel != null) {
                    try {
                        channel.close()
                    } catch (ignored: IOException) {
                    }
                }
                null
            }
        }
        /**
         * Takes the b, c and d LongArrays from the x_2 in each holder's primary, plus both
         * secondary arrays, and passes them three at a time to VectorMath.add; each slot is cast
         * as it is read, so a wrong type fails with ClassCastException partway through.
         */
        @JvmStatic
        fun combineCoordinates(holder: TaggedHolder, other: ChordLevelItemBinding) {
            val hPrimary = holder.primary as x_2
            val hB = hPrimary.b as LongArray
            val oB = (other.primary as x_2).b as LongArray
            val outB = other.secondary as LongArray
            VectorMath.add(hB, oB, outB)

            val hC = hPrimary.c as LongArray
            val oC = (other.primary as x_2).c as LongArray
            val oD = (other.primary as x_2).d as LongArray
            VectorMath.add(hC, oC, oD)

            val hD = hPrimary.d as LongArray
            VectorMath.add(hD, oD, outB)

            val oNorm = other.primary as x_2
            val oP = (oNorm.c as LongArray)
            val oU = oNorm.b as LongArray
            val hNorm = holder.secondary as LongArray
            VectorMath.add(hNorm, oU, oP)
        }
    /**
     * Kinds 5, 22, 23 and 26 keep their number, and any other value becomes kind 2; for example,
     * TaggedHolder(7) gets an x_2(1) and a zeroed LongArray(10).
     */
    constructor(i: Int) {
        kind = i
        when (i) {
            5 -> {
                // Both slots share one buffer: the DataOutputStream in secondary writes into the
                // ByteArrayOutputStream in primary, which serializeEvent resets and reads back.
                // 512 is only the starting capacity.
                val stream = ByteArrayOutputStream(512)
                primary = stream
                secondary = DataOutputStream(stream)
            }
            22 -> {
                val state = androidx.compose.foundation.text.input.internal.selection.g()
                state.a = Float.NaN
                primary = state
                secondary = androidx.compose.foundation.text.p_2()
            }
            23 -> {
                primary = androidx.compose.runtime.collection.d_2(arrayOfNulls<Reference<*>>(16))
                secondary = ReferenceQueue<Any>()
            }
            26 -> {
                // This is the kind-26 layout used by putInBucket, pollBucket, evictOldest and
                // toString: a c_2 with a null key marks the start and end of every walk, and
                // secondary maps each g key to its c_2 bucket.
                primary = c_2(null)
                secondary = HashMap<g, c_2>()
            }
            else -> {
                kind = 2
                primary = x_2(1)
                secondary = LongArray(10)
            }
        }
    }
    /**
     * Kind 9 backs putBitmap, getCached and trimCache, which cast secondary to this
     * BitmapLruCache; putBitmap sends oversize images to the pool in primary.
     */
    constructor(maxSize: Int, pool: WeakBitmapCache?) {
        kind = 9
        primary = pool
        secondary = BitmapLruCache(maxSize, this)
    }
    /**
     * This delegates to the Int constructor with 2, which takes the default branch, so
     * combineCoordinates always starts from a fresh x_2(1) and a zeroed LongArray(10).
     */
    constructor(e: ChordLevelItemBinding) : this(2) {
        combineCoordinates(this, e)
    }
    /**
     * The registry is stored on the CallbackHolder before the L2_2 wrapper is registered, so the
     * holder already refers to the registry when it is added.
     */
    constructor(registry: ListenerRegistry, clock: Clock?) {
        val holder = CallbackHolder()
        holder.registry = registry
        registry.addListener(L2_2(holder, 24))
        kind = 1
        primary = holder
        secondary = clock
    }
    constructor(editText: EditText) {
        kind = 6
        primary = editText
        val watcher = EditTextWatcher(editText)
        secondary = watcher
        editText.addTextChangedListener(watcher)

        // Double-checked creation: the outer check skips the lock once the factory exists, and the
        // inner check stops a thread that waited on the lock from building a second one.
        if (LayoutWatcherFactory.instance == null) {
            synchronized(LayoutWatcherFactory.lock) {
                if (LayoutWatcherFactory.instance == null) {
                    val factory = LayoutWatcherFactory()
                    // Passing false loads the class without running its static initializers; any
                    // failure, including a missing class, leaves watcherClass null.
                    try {
                        // Class.forName(name, false, loader)で読み込みを試行
                        LayoutWatcherFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            LayoutWatcherFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                        // LayoutWatcherFactory.watcherClass は null のままとなる
                    }
                    // The instance is published even when the lookup failed, so the reflective
                    // lookup is not repeated while instance stays set.
                    LayoutWatcherFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(LayoutWatcherFactory.instance)
    }
    constructor(database: WorkDatabase_Impl) {
        kind = 0
        primary = database
        secondary = InsertionAdapter(database, 3)
    }
    constructor(message: b1_2?) {
        kind = 28
        secondary = message
    }
    /**
     * Kind 29 serves then(result), which reads the controller from secondary and the executor from
     * primary; the token is not stored.
     */
    constructor(
        controller: com.google.firebase.crashlytics.internal.common.j_2?,
        executor: ExecutorService?,
        token: String?,
    ) {
        kind = 29
        secondary = controller
        primary = executor
    }
    /**
     * Kind 27 gathers strings for toString: secondary supplies the class name printed before the
     * braces, and addParameter appends to the list in primary.
     */
    constructor(tgt: Any?) {
        kind = 27
        secondary = tgt
        primary = ArrayList<Any?>()
    }
    /**
     * The Int becomes kind as given, the third argument goes to primary and the first to
     * secondary, and the Boolean is not stored; the reCAPTCHA then(task) reads primary as the
     * tenant and secondary as a MultiStateHolder.
     */
    constructor(
        tenantId: Any?,
        type: Int,
        unused: Any?,
        flag: Boolean,
    ) {
        kind = type
        primary = unused
        secondary = tenantId
    }
    /**
     * String concatenation and Any?.toString() both render null as "null", so addParameter(null,
     * null) appends "null=null"; on a holder that is not kind 27 the cast fails.
     */
    fun addParameter(value: Any?, name: String?) {
        val param = name + "=" + value.toString()
        (primary as ArrayList<Any?>).add(param)
    }
    /**
     * At level 40 (BACKGROUND) or above, such as 60 or 80, the cache is emptied; at 10 or 15 it is
     * halved; at 5 or 20 (UI_HIDDEN) nothing changes.
     */
    override fun trimCache(level: Int) {
        val cache = secondary as BitmapLruCache
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            cache.evictAll()
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW &&
            level < ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
        ) {
            // Integer division rounds down: a size of 301 is trimmed to 150, and a size of 1 to 0.
            cache.trimToSize(cache.size() / 2)
        }
    }
    /**
     * The value from d_2.d is stored with the entry and compared against maxSize; with maxSize
     * 100, a value of 100 stays in the LRU and 101 goes to the weak cache.
     */
    override fun putBitmap(k: MemoryCache.Key, image: Bitmap, map: Map<*, *>) {
        val size = coil.util.d_2.d(image)
        val cache = secondary as BitmapLruCache
        if (size <= cache.maxSize()) {
            cache.put(k, CacheEntry(image, map, size))
        } else {
            // Removing the key first stops getCached from returning an older image stored under
            // the same key.
            cache.remove(k)
            (primary as WeakBitmapCache).put(k, image, map, size)
        }
    }
    /**
     * Null settings still yield a completed task holding null, so the chain does not fail;
     * otherwise the result completes only when both the m_2.b task and the controller.e.m.w task
     * have finished.
     */
    override fun then(result: Any?): Task<Any?> {
        val settings = result as com.google.firebase.crashlytics.internal.settings.b_2?
        return if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            Tasks.forResult<Any?>(null)
        } else {
            val controller = secondary as com.google.firebase.crashlytics.internal.common.j_2
            val prepSubmit = com.google.firebase.crashlytics.internal.common.m_2.b(controller.e)
            val sendTask = controller.e.m.w(primary as ExecutorService?, null)
            Tasks.whenAll(prepSubmit, sendTask) as Task<Any?>
        }
    }
    /**
     * Only the LRU in secondary is checked; a miss returns null.
     */
    override fun getCached(k: MemoryCache.Key): CacheHit? {
        val entry = (secondary as BitmapLruCache).get(k) as CacheEntry?
        return if (entry != null) CacheHit(entry.bitmap, entry.extras) else null
    }
    /**
     * Walks d links starting at head.d, the end opposite where pollBucket places buckets. The
     * first bucket with a value gives up its last one; a bucket with nothing to give is unlinked,
     * removed from the map and has a() called on its key. Null comes back once the walk returns to
     * head.
     */
    fun evictOldest(): Any? {
        val head = primary as c_2
        var eldest = head.d
        while (eldest != head) {
            var removed: Any? = null
            val arrSize = eldest.b?.size ?: 0
            if (arrSize > 0) {
                removed = eldest.b.removeAt(arrSize - 1)
            }
            if (removed != null) {
                return removed
            }
            // Unlinking rewrites only the neighbours' links, so eldest.d still leads onward when
            // the walk advances.
            eldest.d.c = eldest.c
            eldest.c.d = eldest.d
            val key = eldest.a
            (secondary as HashMap<g, c_2>).remove(key)
            key.a()
            eldest = eldest.d
        }
        return null
    }
    /**
     * The layout is: scheme bytes, a 0 byte, value bytes (empty when null), a 0 byte, durationMs
     * and id as 8-byte big-endian longs, then messageData. For scheme "abc", a null value and 4
     * data bytes, that is 3+1+0+1+8+8+4 = 25 bytes.
     */
    fun serializeEvent(evt: EventMessage): ByteArray {
        val buffer = primary as ByteArrayOutputStream
        // Without this reset, each result would also contain every earlier event written through
        // the shared buffer.
        buffer.reset()
        val dataOutput = secondary as DataOutputStream
        try {
            // writeBytes keeps only the low 8 bits of each char.
            dataOutput.writeBytes(evt.schemeIdUri)
            dataOutput.writeByte(0)
            dataOutput.writeBytes(evt.value ?: "")
            dataOutput.writeByte(0)
            dataOutput.writeLong(evt.durationMs)
            dataOutput.writeLong(evt.id)
            dataOutput.write(evt.messageData)
            dataOutput.flush()
            return buffer.toByteArray()
        } catch (ex: IOException) {
            throw RuntimeException(ex)
        }
    }
    /**
     * Gets or creates the bucket for key, moves it to head.c (the end evictOldest reaches last)
     * and pops its last value. A new or empty bucket returns null but stays linked and mapped, and
     * only an existing key has a() called.
     */
    fun pollBucket(key: g): Any? {
        val map = secondary as HashMap<g, c_2>
        var bucket = map[key]
        if (bucket == null) {
            bucket = c_2(key)
            map[key] = bucket
        } else {
            key.a()
        }
        // Remove from linked list
        bucket.d.c = bucket.c
        bucket.c.d = bucket.d
        // Insert at head
        val head = primary as c_2
        // bucket.c takes head's old c neighbour before head.c changes, so that neighbour's d can
        // be pointed back at the bucket.
        bucket.d = head
        bucket.c = head.c
        bucket.c.d = bucket
        head.c = bucket

        var result: Any? = null
        val arr = bucket.b
        val arrSize = arr?.size ?: 0
        if (arrSize > 0) {
            result = bucket.b.removeAt(arrSize - 1)
        }
        return result
    }
    /**
     * The lock is released before the channel is closed; if release throws, the IOException is
     * logged and close is skipped.
     */
    fun releaseLock() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }
    /**
     * A failed input becomes a failed task wrapping the original message in zzbu, and a site link
     * flagged by zzah.zzc becomes a failure that names the tenant from primary.
     */
    override fun then(task: Task<Any?>): Any? {
        return if (!task.isSuccessful) {
            val error = task.exception
            z_2.i(error)
            val message = error!!.message
            z_2.i(message)
            Tasks.forException<Any?>(zzbu(message))
        } else {
            val metadataModel = task.result as zzafj
            val siteLink = metadataModel.zza()
            val invalidSiteLink = zzah.zzc(siteLink)
            val tenant = primary as String?
            if (invalidSiteLink) {
                Tasks.forException<Any?>(zzbu("No Recaptcha Enterprise siteKey configured for tenant/project $tenant"))
            } else {
                val parts: List<String> = zzac.zza('/').zza(siteLink as CharSequence)
                // Only a list of exactly four elements gives a key, taken from the fourth; three
                // or five elements, or an empty fourth element, lead to the "Invalid siteKey
                // format" failure.
                val siteKey = if (parts.size == 4) parts[3] else null
                if (TextUtils.isEmpty(siteKey)) {
                    Tasks.forException<Any?>(Exception("Invalid siteKey format $siteLink"))
                } else {
                    // Level 4 is Log.INFO.
                    if (Log.isLoggable("RecaptchaHandler", 4)) {
                        Log.i("RecaptchaHandler", "Successfully obtained site key for tenant $tenant")
                    }
                    val metadata = secondary as MultiStateHolder
                    // The model is kept on the metadata holder, and the client task is cached in
                    // metadata.primary under the tenant, which may be null; checkNotDeleted runs
                    // before the application context is read.
                    metadata.secondary = metadataModel
                    val appHolder = metadata.tertiary as FirebaseAppHolder
                    appHolder.checkNotDeleted()
                    val application = appHolder.applicationContext as Application

                    val tasksClient = Recaptcha.getTasksClient(application, siteKey!!)
                    (metadata.primary as HashMap<String?, Task<RecaptchaTasksClient>>)[tenant] = tasksClient
                    // Returning the client task lets the calling chain complete with the
                    // RecaptchaTasksClient.
                    tasksClient
                }
            }
        }
    }
    override fun toString(): String {
        return when (kind) {
            26 -> {
                val sb = StringBuilder("GroupedLinkedMap( ")
                var anyEntry = false

                val head = primary as c_2
                var current = head.c

                // Walks c links from head.c back to head, the reverse of evictOldest; for example,
                // two buckets holding 2 and 0 values print "GroupedLinkedMap( {K1:2}, {K2:0} )",
                // and an empty map prints "GroupedLinkedMap(  )".
                while (current != head) {
                    sb.append('{')
                    sb.append(current.a)
                    sb.append(':')
                    sb.append(current.b?.size ?: 0)
                    sb.append("}, ")

                    current = current.c
                    anyEntry = true
                }

                if (anyEntry) {
                    // anyEntry guards the cut, so only a trailing ", " is removed and never the
                    // opening "( ".
                    sb.delete(sb.length - 2, sb.length)
                }

                sb.append(" )").toString()
            }
            27 -> {
                val sb = StringBuilder(100)
                // A Foo target with (5, "size") and then ("red", "color") added prints
                // "Foo{size=5, color=red}".
                sb.append(secondary!!.javaClass.simpleName)
                sb.append('{')

                val dataList = primary as ArrayList<*>
                val listSize: Int = dataList.size

                for (i in 0 until listSize) {
                    // Append the string from the list
                    sb.append(dataList[i] as String?)

                    // Append the separator if it's not the last element
                    if (i < listSize - 1) {
                        sb.append(", ")
                    }
                }
                sb.append('}').toString()
            }
            else -> super.toString()
        }
    }
    /**
     * A new bucket is linked at head.d, the end evictOldest visits first; an existing key only has
     * a() called and keeps its position. The list is created on first use.
     */
    fun putInBucket(key: g, value: Any?) {
        val map = secondary as HashMap<g, c_2>
        var bucket = map[key]
        if (bucket == null) {
            bucket = c_2(key)
            bucket.d = bucket
            // Insert at tail
            val head = primary as c_2
            // bucket.d must take head's old d neighbour before head.d is overwritten, because that
            // neighbour's c is then pointed at the bucket through bucket.d.
            bucket.d = head.d
            bucket.c = head
            head.d = bucket
            bucket.d.c = bucket
            map[key] = bucket
        } else {
            key.a()
        }
        if (bucket.b == null) {
            bucket.b = ArrayList<Any?>()
        }
        (bucket.b as ArrayList<Any?>).add(value)
    }
