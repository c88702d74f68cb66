// Library roles of the merged class ObjectHolder, kept apart from its app roles. Each repeats code
// of a library on the class path (ContentInfoCompat, Coil memory cache, Glide loaders and
// fetchers, Material swipe dismiss, ViewPager2 page actions, Compose snapping and lazy layout,
// Room migration container, Tink, Firebase Performance trace metrics, reCAPTCHA, kotlin-reflect
// header visitors), which the library provides itself, so this file stays out of the build
// (tools/not-compiling.txt).
package app.util2

import ai.moises.data.dao.ViewPagerHolder
import ai.moises.data.database.impl.inmemory.InMemoryDatabase as UploadDatabase
import ai.moises.download.TracksDownloadManager
import ai.moises.player.mixer.operator.MixerOperator
import ai.moises.ui.common.timeregionselector.TimeRegionListener
import ai.moises.ui.trimselector.TrimSelectorFragment
import ai.moises.utils.FilesManager
import android.content.ClipData
import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.gestures.S
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import app.action.ViewCommand
import androidx.viewbinding.ViewBinding as RootBinding
import app.crypto.CryptoHelper
import app.crypto.ValueDecryptor
import app.events.LoaderFactory
import app.events.LoaderRegistry
import app.events.ModelLoader
import app.events.UriFetcherFactory
import app.events.UriLoader
import app.fetch.Fetcher
import app.fetch.LocalUriFetcher
import app.header.HeaderArrayVisitor
import app.header.HeaderReader
import app.memorycache.BitmapCache
import app.memorycache.CacheEntry
import app.metrics.TraceMetric
import app.migration.DatabaseMigration
import app.store.SizedStore
import app.text.TextViewHelper
import app.weakcache.WeakBitmapCache
import coil.memory.MemoryCache
import com.google.android.gms.common.internal.z_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.firebase.auth.internal.zzbu
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.TreeMap
import javax.crypto.NoSuchPaddingException
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader
import kotlin.reflect.jvm.internal.impl.load.kotlin.p_2
import kotlin.reflect.jvm.internal.impl.name.Name

    constructor(capacity: Int) {
        kind = 26
        value = SizedStore(capacity)
    }
    /**
     * The marker byte only separates this overload from the others. Kind alone picks the empty
     * container that value starts with, and any kind other than 11, 13, 24 or 29 gets a HashSet.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        value = when (kind) {
            11 -> null
            13 -> java.util.ArrayDeque<Any>()
            // Kind 24 starts with a 16-slot array of nulls wrapped in d_2.
            24 -> androidx.compose.runtime.collection.d_2(
                arrayOfNulls<androidx.compose.foundation.lazy.layout.i_2>(16)
            )
            // Kind 29 gets an insertion-ordered map, which addMigrations later casts and fills.
            // Start versions therefore iterate in the order they were first added.
            29 -> LinkedHashMap<Any, Any>()
            else -> HashSet<Any>()
        }
    }
    /**
     * Kind 27 holds a ContentInfo, which c, d, e, i and toString read. toString prints the
     * ContentInfoCompat form only for this kind.
     */
    constructor(contentInfo: ContentInfo) {
        kind = 27
        value = contentInfo
    }
    constructor(textView: TextView) {
        kind = 8
        value = TextViewHelper(textView)
    }
    /**
     * The loader is given this holder itself, so whatever value holds is what UriLoader works
     * with.
     */
    override fun createLoader(registry: LoaderRegistry): ModelLoader {
        return UriLoader(this)
    }
    /**
     * c, d and e each cast value to ContentInfo, so they throw ClassCastException on a holder
     * built by another constructor.
     */
    override fun c(): ClipData = (value as ContentInfo).clip
    override fun d(): Int = (value as ContentInfo).source
    override fun e(): Int = (value as ContentInfo).flags

    /**
     * Every lookup misses, so bitmaps passed to storeBitmap are never returned through this
     * method.
     */
    override fun getCachedValue(cacheKey: MemoryCache.Key): CacheEntry? {
        return null
    }
    override fun storeBitmap(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
        // The byte size is worked out from the bitmap first, so the weak cache records it together
        // with the key and extras.
        val sizeInBytes = coil.util.d_2.d(bitmap)
        (value as WeakBitmapCache).store(key, bitmap, extras, sizeInBytes)
    }
    override fun performSwipeDismiss(view: View): Boolean {
        // Kind 4 steps the held pager back one page from the passed view's current item, animated
        // and only while flag B is set. It reports the action as handled either way. Example:
        // currentItem 3 moves to item 2.
        return if (kind == 4) {
            val item = (view as ViewPager2).currentItem - 1
            val pager = (value as ViewPagerHolder).viewPager as ViewPager2
            if (pager.B) {
                pager.d(item, true)
            }
            true
        } else {
            val behavior = value as SwipeDismissBehavior<*>
            // Any other kind treats value as a SwipeDismissBehavior and returns its verdict. A
            // view it refuses is left untouched.
            val result = behavior.canSwipeDismissView(view)
            if (result) {
                val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
                val direction = behavior.e
                view.offsetLeftAndRight(
                    if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
                )
                view.alpha = 0f
                val listener = behavior.b
                // The view is already hidden by alpha before the listener hears of it, and a null
                // listener is skipped.
                listener?.X(view)
            }
            result
        }
    }
    override suspend fun h(
        scope: S,
        offset: Float,
        velocity: Float,
        onAnimationStep: (Float) -> Unit
    ): androidx.compose.foundation.gestures.snapping.a_2 {
        // The initial animation state is built from the fling velocity, and value must hold the
        // s_2 spec that d_2.a runs against.
        return androidx.compose.foundation.gestures.snapping.d_2.a(
            scope,
            offset,
            androidx.compose.animation.core.b_2.b(28, 0.0f, velocity),
            value as androidx.compose.animation.core.s_2,
            onAnimationStep
        )
    }
    override fun i(): ContentInfo {
        return value as ContentInfo
    }
    /**
     * Migrations are grouped by start version into TreeMaps keyed by end version, so ends iterate
     * in ascending order. A second migration with the same start and end replaces the first after
     * a warning. Example: 1→2, 1→3 and 2→3 give {1:{2,3}, 2:{3}}.
     */
    fun addMigrations(vararg migrations: DatabaseMigration) {
        @Suppress("UNCHECKED_CAST")
        val migrationsByStart = value as LinkedHashMap<Int, TreeMap<Int, DatabaseMigration>>
        for (migration in migrations) {
            val start = migration.startVersion
            val targetMap = migrationsByStart.getOrPut(start) { TreeMap() }
            val end = migration.endVersion
            if (targetMap.containsKey(end)) {
                Log.w("ROOM", "Overriding migration " + targetMap[end] + " with " + migration)
            }
            targetMap[end] = migration
        }
    }
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun decryptValue(fieldName: String?): Any? {
        // The second decrypt argument is always null here.
        return (value as CryptoHelper).decrypt(fieldName, null)
    }
    /**
     * Builds the TraceMetric from the held Trace in this order: name, start, duration, counters,
     * subtraces, attributes, then sessions.
     */
    fun buildTraceMetric(): TraceMetric {
        val trace = value as Trace
        val builder = TraceMetric.newBuilder()
        builder.setName(trace.d)
        builder.setStartTime(trace.u.a)
        // The duration runs from the start timer u to trace.v.
        builder.setDuration(trace.u.b(trace.v))
        for (counter in trace.e.values) {
            val name = counter.a
            // Each counter writes its current value under its own name.
            builder.putCounter(counter.b.get(), name)
        }
        val subtraces = trace.i
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces) {
                // Each subtrace becomes its own TraceMetric through this same method on a new
                // holder, so recursion depth follows the nesting of the subtraces.
                builder.addSubtrace(ObjectHolder(subtrace, 10).buildTraceMetric())
            }
        }
        val attributes = trace.attributes
        // copyOnWrite runs before instance is mutated directly, so messages already built from
        // this builder are not changed.
        builder.copyOnWrite()
        TraceMetric.mutableAttributes(builder.instance as TraceMetric).putAll(attributes)
        // The sessions are copied while holding trace.g's lock, so concurrent additions cannot
        // change the list mid-copy. Null entries are dropped and the result is unmodifiable.
        val sessions = synchronized(trace.g) {
            val nonNullSessions = ArrayList<PerfSession>()
            for (session in trace.g) {
                if (session != null) {
                    nonNullSessions.add(session)
                }
            }
            Collections.unmodifiableList(nonNullSessions)
        }
        val sessionProtos = PerfSession.b(sessions)
        // Sessions are added only when PerfSession.b returns a non-null array.
        if (sessionProtos != null) {
            val sessionList = sessionProtos.asList()
            builder.copyOnWrite()
            TraceMetric.addAllSessions(builder.instance as TraceMetric, sessionList)
        }
        return builder.build() as TraceMetric
    }
    override fun createUploadRequest(imageUri: Uri): Fetcher {
        // The fetcher reads the image Uri through the ContentResolver held in value.
        return LocalUriFetcher(1, imageUri, value as ContentResolver)
    }
    override fun q() {}

    override fun r(name: Name, classLiteral: kotlin.reflect.jvm.internal.impl.resolve.constants.f) {}

    /**
     * Copies header annotation arguments into the HeaderReader by key. An argument of the wrong
     * type is ignored. An empty "xs" string is also skipped. Example: key "k" with argument 1 sets
     * kind to Kind.getById(1).
     */
    override fun s(name: Name, argument: Any?) {
        val key = name.b()
        val isKind = "k" == key
        val reader = value as HeaderReader
        if (isKind) {
            if (argument is Int) {
                reader.kind = KotlinClassHeader.Kind.getById(argument)
            }
        } else if ("mv" == key) {
            if (argument is IntArray) {
                reader.metadataVersion = argument
            }
        } else if ("xs" == key) {
            if (argument is String) {
                if (argument.isNotEmpty()) {
                    reader.extraString = argument
                }
            }
        } else if ("xi" == key) {
            if (argument is Int) {
                reader.extraInt = argument
            }
        } else if ("pn" == key && argument is String && argument.isNotEmpty()) {
            // The package name argument is not stored.
        }
    }
    override fun t(classId: kotlin.reflect.jvm.internal.impl.name.b_2, name: Name): p_2? {
        return null
    }
    override fun then(task: Task<RecaptchaTasksClient>): Task<String> {
        // On success the held action runs on the client, and its task becomes the result.
        if (task.isSuccessful) {
            return task.result.executeTask(value as RecaptchaAction)
        }
        val exception = task.exception
        z_2.i(exception)
        // A zzbu failure turns into a successful task with an empty string, so callers carry on.
        // Every other failure propagates as a failed task.
        if (exception is zzbu) {
            if (Log.isLoggable("RecaptchaHandler", Log.INFO)) {
                Log.i(
                    "RecaptchaHandler",
                    "Ignoring error related to fetching recaptcha config - " + exception.message
                )
            }
            return Tasks.forResult("")
        }
        return Tasks.forException(exception!!)
    }
    override fun toString(): String {
        return when (kind) {
            27 -> "ContentInfoCompat{" + (value as ContentInfo) + "}"
            else -> super.toString()
        }
    }
    override fun u(name: Name, enumClassId: kotlin.reflect.jvm.internal.impl.name.b_2, enumEntryName: Name) {}

    /**
     * The "d1" and "d2" arrays get a HeaderArrayVisitor with index 0 or 1 respectively. Any other
     * array name returns null.
     */
    override fun x(name: Name): kotlin.reflect.jvm.internal.impl.load.kotlin.q_2? {
        val key = name.b()
        if ("d1" == key) {
            return HeaderArrayVisitor(this, 0)
        }
        if ("d2" == key) {
            return HeaderArrayVisitor(this, 1)
        }
        return null
    }
