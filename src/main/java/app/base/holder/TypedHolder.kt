/*
 * Wraps a single value, held, whose type is fixed by the integer kind chosen at construction, so
 * that one base can serve many unrelated roles. Each constructor sets kind and fills held, either
 * with a fresh container (a capped deque, a hash set, an identity set or a list) or with an object
 * passed in. The methods that read held cast it to the type they expect without checking kind, so
 * each one only works on instances built with the matching constructor. The seek and item-state
 * methods also cast this to B_2 and route every move through the abstract seekTo. The companion's
 * report functions throw the not-null errors used by the KotlinType and annotations constructors
 * and getters.
 */
package app.base.holder

import ai.moises.domain.interactor.getsetlistrecentcontactsinteractor.constants.SharedStrings
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.media3.common.P_2
import androidx.media3.common.W_2
import androidx.media3.common.X_2
import androidx.media3.common.Y_2
import androidx.media3.exoplayer.B_2
import clock.TimeSource
import com.google.android.gms.common.internal.z_2
import com.google.android.gms.measurement.internal.I_2
import com.google.android.gms.measurement.internal.Q_2
import com.google.android.gms.measurement.internal.Z_2
import com.google.android.gms.measurement.internal.e0
import com.google.android.gms.measurement.internal.l0
import com.google.android.gms.measurement.internal.q1_2
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.a0
import com.squareup.sqldelight.android.g
import frames.Frame
import keyframes.KeyframedValue
import kotlin.reflect.jvm.internal.impl.load.kotlin.p_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.q_2
import kotlin.reflect.jvm.internal.impl.name.h_2
import kotlin.reflect.jvm.internal.impl.resolve.constants.f
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import loaders.Loader
import loaders.LoaderFactory
import loaders.LoaderRegistry
import loaders.LoaderSource
import loaders.SourceLoader
import mediautil.MediaTime
import receivers.TypedReceiver
import text.CharTable
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.security.GeneralSecurityException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.IdentityHashMap

/** Base holding a single value whose meaning depends on [kind]. */
@Suppress("UNCHECKED_CAST")
abstract class TypedHolder : LoaderFactory, q_2, P_2, l0, KeyframedValue, TypedReceiver,
    kotlin.reflect.jvm.internal.impl.descriptors.annotations.a_2 {

    /**
     * Fixed for the object's lifetime. For example, kind 10 makes held a HashSet that visit relies
     * on, while toString only checks for 13.
     */
    @JvmField
    val kind: Int

    /**
     * Null for kind 7, and for the (held, kind) constructor when it is given null. Other code
     * casts it to the type that kind set up, so replacing it with another type leads to
     * ClassCastException in those casts.
     */
    @JvmField
    var held: Any? = null

    // Sets up the held container that matches the given kind
    constructor(kind: Int) {
        this.kind = kind
        // Kinds not listed here, including 13, get an ArrayList. getKeyframes, isStatic, toString,
        // a0 and q all cast held to a list.
        when (kind) {
            // Kind 5 gives the X_2 that getContentDuration and the isCurrentItem checks pass to
            // timeline.m.
            5 -> held = X_2()
            // Kind 7 leaves held null.
            7 -> {}
            8 -> {
                // Unused read; loads the table's class before the pool is created
                @Suppress("UNUSED_VARIABLE")
                val chars = CharTable.CHARS
                // A capacity of 20 matches the limit that recycle enforces.
                held = ArrayDeque<Any?>(20)
            }
            // Set used by visit to remember the types it has already entered.
            10 -> held = HashSet<Any?>()
            // Membership is compared by identity, not by equals, so two equal but distinct objects
            // count as two members in updateMembership.
            16 -> held = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
            else -> held = ArrayList<Any?>()
        }
    }

    /**
     * Kind 15. getPreferences reads held as this Context.
     */
    constructor(context: Context) {
        kind = 15
        held = context
    }

    constructor(view: View) {
        kind = 18
        held = view
    }

    /**
     * Kind 9. This is the object that the zz getters and the checked component methods read fields
     * from.
     */
    constructor(measurement: e0?) {
        kind = 9
        z_2.i(measurement)
        held = measurement
    }

    constructor(driver: g) {
        kind = 12
        held = driver
    }

    /**
     * Stores any value under any kind, without the container setup that the kind-only constructor
     * performs. For example, kind 10 built here needs a HashSet passed in for visit to work.
     */
    constructor(held: Any?, kind: Int) {
        this.kind = kind
        this.held = held
    }

    /**
     * A null argument makes reportNullAnnotated(0) throw IllegalArgumentException, so the object
     * is never built.
     */
    constructor(annotations: kotlin.reflect.jvm.internal.impl.descriptors.annotations.g?) {
        kind = 17
        if (annotations == null) {
            reportNullAnnotated(0)
        }
        held = annotations
    }

    /**
     * A null argument makes reportNullReceiverValue(0) throw IllegalArgumentException before held
     * is set.
     */
    constructor(receiverType: KotlinType?) {
        kind = 14
        if (receiverType == null) {
            reportNullReceiverValue(0)
        }
        held = receiverType
    }

    /**
     * Kind 6. The array is stored as given.
     */
    constructor(tables: Array<String>) {
        kind = 6
        held = tables
    }

    companion object {
        // Throws the not-null violation for the receiver value's constructor and getters
        @JvmStatic
        fun reportNullReceiverValue(i: Int): Nothing {
            // i = 1 and i = 2 report a null return as IllegalStateException. For example, i = 1
            // names getType on AbstractReceiverValue. Every other i, such as the 0 the constructor
            // passes, reports the receiverType argument of <init> as IllegalArgumentException.
            val format = if (i != 1 && i != 2) "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            else "@NotNull method %s.%s must not return null"
            // The argument message has three %s slots and the method message has two, so the array
            // size follows the chosen format.
            val args = arrayOfNulls<Any>(if (i != 1 && i != 2) 3 else 2)
            if (i != 1 && i != 2) {
                args[0] = "receiverType"
            } else {
                args[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue"
            }
            if (i != 1) {
                if (i != 2) {
                    args[1] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue"
                } else {
                    args[1] = "getOriginal"
                }
            } else {
                args[1] = "getType"
            }
            if (i != 1 && i != 2) {
                args[2] = "<init>"
            }
            val message = String.format(format, *args)
            throw if (i != 1 && i != 2) IllegalArgumentException(message) else IllegalStateException(message)
        }

        // Throws the not-null violation for the annotated value's constructor and getter
        @JvmStatic
        fun reportNullAnnotated(i: Int): Nothing {
            // Only i = 1 (used by getAnnotations) gives the IllegalStateException about a null
            // return. Any other i reports the constructor argument named by
            // SharedStrings.NOT_NULL_PARAMETER_NAME.
            val format = if (i != 1) "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            else "@NotNull method %s.%s must not return null"
            val args = arrayOfNulls<Any>(if (i != 1) 3 else 2)
            if (i != 1) {
                args[0] = SharedStrings.NOT_NULL_PARAMETER_NAME
            } else {
                args[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl"
            }
            if (i != 1) {
                args[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl"
            } else {
                args[1] = "getAnnotations"
            }
            if (i != 1) {
                args[2] = "<init>"
            }
            val message = String.format(format, *args)
            throw if (i != 1) IllegalArgumentException(message) else IllegalStateException(message)
        }
    }

    /**
     * Requires the kind 9 holder. Field v passes through e0.b before it is returned, the same step
     * checkedQComponent applies to field i.
     */
    open fun checkedQ1Component(): q1_2 {
        val component = (held as e0).v
        e0.b(component)
        return component
    }

    /**
     * Applies to s the same e0.d step that zzl uses, then calls B1 on it.
     */
    open fun verifySchedulerState() {
        val scheduler = (held as e0).s
        e0.d(scheduler)
        scheduler.B1()
    }

    override fun getKeyframes(): List<*> {
        return held as List<*>
    }

    /**
     * True for no frames, or for exactly one frame whose isStatic is true. Two or more frames
     * never count as static, even when each one is. Every element must be a Frame.
     */
    override fun isStatic(): Boolean {
        val frames = held as List<*>
        return frames.isEmpty() || frames.size == 1 && (frames[0] as Frame).isStatic()
    }

    abstract fun reset()

    abstract fun createKey(keyFormat: a0): a0

    abstract fun keyFormats(): LinkedHashMap<*, *>

    /**
     * Requires held to be a LoaderSource. Each call creates a new SourceLoader.
     */
    override fun build(registry: LoaderRegistry): Loader {
        return SourceLoader(held as LoaderSource, 2)
    }

    /**
     * Works only when the concrete object is a B_2 and held is the kind 5 X_2. When p() on the
     * N1() result is true it returns -9223372036854775807L. Otherwise it takes field x of what m
     * returns for index J1() and converts it with MediaTime.usToMs.
     */
    open fun getContentDuration(): Long {
        val player = this as B_2
        val timeline: Y_2 = player.N1()
        return if (timeline.p()) -9223372036854775807L else MediaTime.usToMs(timeline.m(player.J1(), held as X_2, 0L).x)
    }

    open fun getPreferences(): SharedPreferences {
        // Goes through the stored Context's applicationContext, with the file name supplied by the
        // subclass's getPreferencesName.
        val sharedPreferences = (held as Context).applicationContext.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE)
        return sharedPreferences
    }

    abstract fun getPreferencesName(): String

    abstract fun onFirstAdded()

    abstract fun onLastRemoved()

    open fun isCommandAvailable(command: Int): Boolean {
        val player = this as B_2
        // l2 is called before X is read, the same order the seek methods use before reading P and
        // Q.
        player.l2()
        return player.X.a.a.get(command)
    }

    /**
     * Shares its lookup with isCurrentItemLive and isCurrentItemSeekable. All three return false
     * when p() is true; otherwise they read p, a() or i respectively from m's result for index
     * J1().
     */
    open fun isCurrentItemDynamic(): Boolean {
        val player = this as B_2
        val timeline: Y_2 = player.N1()
        return !timeline.p() && timeline.m(player.J1(), held as X_2, 0L).p
    }

    /**
     * Only String values are collected, and anything else is dropped. q later hands the collected
     * strings to onStringArray in the order they arrived.
     */
    override fun a0(value: Any?) {
        if (value is String) {
            (held as ArrayList<String>).add(value)
        }
    }

    open fun isCurrentItemLive(): Boolean {
        val player = this as B_2
        val timeline: Y_2 = player.N1()
        return !timeline.p() && timeline.m(player.J1(), held as X_2, 0L).a()
    }

    open fun isCurrentItemSeekable(): Boolean {
        val player = this as B_2
        val timeline: Y_2 = player.N1()
        return !timeline.p() && timeline.m(player.J1(), held as X_2, 0L).i
    }

    open fun getExtras(): Map<*, *> {
        // Always empty, and the map returned by Collections.emptyMap cannot be modified.
        return Collections.emptyMap<Any?, Any?>()
    }

    override fun d0(classId: kotlin.reflect.jvm.internal.impl.name.b_2?, name: h_2?) {}

    abstract fun loadRecord(
        key: String,
        cacheHeaders: com.apollographql.apollo3.cache.normalized.api.a_2
    ): com.apollographql.apollo3.cache.normalized.api.g?

    abstract fun loadRecords(
        keys: Collection<*>,
        cacheHeaders: com.apollographql.apollo3.cache.normalized.api.a_2
    ): ArrayList<*>

    abstract fun mergeRecord(
        record: com.apollographql.apollo3.cache.normalized.api.g,
        cacheHeaders: com.apollographql.apollo3.cache.normalized.api.a_2
    ): Set<*>

    abstract fun mergeRecords(
        records: Collection<*>,
        cacheHeaders: com.apollographql.apollo3.cache.normalized.api.a_2
    ): Set<*>

    override fun getAnnotations(): kotlin.reflect.jvm.internal.impl.descriptors.annotations.g {
        val annotations = held as kotlin.reflect.jvm.internal.impl.descriptors.annotations.g?
        if (annotations == null) {
            // reportNullAnnotated returns Nothing, so after this check the compiler treats
            // annotations as non-null for the return.
            reportNullAnnotated(1)
        }
        return annotations
    }

    override fun getType(): KotlinType {
        val receiverType = held as KotlinType?
        if (receiverType == null) {
            // Throws IllegalStateException naming getType if held has become null. Because the
            // report returns Nothing, the return below is non-null.
            reportNullReceiverValue(1)
        }
        return receiverType
    }

    // Defers the notification while a transaction is open, otherwise notifies the queries now
    open fun notifyQueries(identifier: Int, queryList: () -> Any?) {
        // Requires the kind 12 holder. b is read on each call, so whether the notification waits
        // depends on its value at that moment.
        val transaction = (held as g).b.get() as com.squareup.sqldelight.android.e_2?
        if (transaction != null) {
            val pending = transaction.d as MutableMap<Any?, Any?>
            // Only the first lambda stored for an identifier is kept, and a later one with the
            // same identifier is dropped. The stored lambda is not invoked here.
            if (!pending.containsKey(identifier)) {
                pending.put(identifier, queryList)
            }
        } else {
            // With no pending value the lambda runs at once, and c() is called on each element of
            // the Iterable it returns.
            for (query in queryList.invoke() as Iterable<com.squareup.sqldelight.a_2>) {
                query.c()
            }
        }
    }

    open fun recycle(item: com.bumptech.glide.load.engine.bitmap_recycle.g) {
        val pool = held as ArrayDeque<Any?>
        // Requires the kind 8 pool. Once it holds 20 items, further items are not kept; for
        // example, the 21st offer is skipped.
        if (pool.size < 20) {
            pool.offer(item)
        }
    }

    abstract fun onInvalidated(tables: Set<*>)

    @Throws(InvalidProtocolBufferException::class)
    abstract fun parseKeyFormat(byteString: ByteString): a0

    abstract fun removeRecord(cacheKey: com.apollographql.apollo3.cache.normalized.api.b_2, cascade: Boolean): Boolean

    abstract fun seekTo(mediaItemIndex: Int, positionMs: Long, isRepeatingCurrentItem: Boolean)

    /**
     * Does nothing when p() on N1() or U1() is true. The next index comes from e(current, mode,
     * Q), where -1 means none. A found index is passed to seekTo with -9223372036854775807L and
     * false, or the current index is passed with true when e returns the current one. With no next
     * index, a live, dynamic item is re-sought at its own index with false; otherwise nothing
     * happens.
     */
    open fun seekToNext() {
        val player = this as B_2
        if (!player.N1().p() && !player.U1()) {
            val timeline: Y_2 = player.N1()
            val nextIndex: Int
            if (timeline.p()) {
                nextIndex = -1
            } else {
                val current = player.J1()
                player.l2()
                val repeatMode = player.P
                // A P value of 1 is passed on as 0, and every other value is unchanged; for
                // example, 2 stays 2. The same mapping is used in seekToPrevious.
                val mode = if (repeatMode == 1) 0 else repeatMode
                player.l2()
                nextIndex = timeline.e(current, mode, player.Q)
            }
            if (nextIndex != -1) {
                // The index is computed again from a fresh N1() read, and this second result
                // decides the seek.
                val timelineAgain: Y_2 = player.N1()
                val index: Int
                if (timelineAgain.p()) {
                    index = -1
                } else {
                    val current = player.J1()
                    player.l2()
                    val repeatMode = player.P
                    val mode = if (repeatMode == 1) 0 else repeatMode
                    player.l2()
                    index = timelineAgain.e(current, mode, player.Q)
                }
                if (index != -1) {
                    if (index == player.J1()) {
                        seekTo(player.J1(), -9223372036854775807L, true)
                    } else {
                        seekTo(index, -9223372036854775807L, false)
                    }
                }
            } else if (isCurrentItemLive() && isCurrentItemDynamic()) {
                seekTo(player.J1(), -9223372036854775807L, false)
            }
        }
    }

    open fun seekByOffset(command: Int, offsetMs: Long) {
        val player = this as B_2
        // target is clamped below at 0, and above at the duration unless the duration is
        // -9223372036854775807L. For example, L1() = 5000 with offset 10000 and duration 12000
        // gives 12000, and offset -8000 gives 0.
        val target = player.L1() + offsetMs
        player.l2()
        val duration: Long
        // When U1() is true, the duration comes from period.a for periodId's adGroupIndex and
        // adIndexInAdGroup, after timeline.g runs with periodUid and the shared period y.
        // Otherwise it comes from getContentDuration.
        if (player.U1()) {
            val playbackInfo = player.r0
            val periodId = playbackInfo.b
            val periodUid = periodId.periodUid
            val timeline: Y_2 = playbackInfo.a
            val period: W_2 = player.y
            timeline.g(periodUid, period)
            duration = MediaTime.usToMs(period.a(periodId.adGroupIndex, periodId.adIndexInAdGroup))
        } else {
            duration = player.getContentDuration()
        }
        val position = Math.max(if (duration != -9223372036854775807L) Math.min(target, duration) else target, 0L)
        seekTo(player.J1(), position, false)
    }

    /**
     * Does nothing when p() on N1() or U1() is true. The previous index comes from k with the same
     * mode mapping as seekToNext, where -1 means none.
     */
    open fun seekToPrevious() {
        val player = this as B_2
        if (!player.N1().p() && !player.U1()) {
            val timeline: Y_2 = player.N1()
            val previousIndex: Int
            if (timeline.p()) {
                previousIndex = -1
            } else {
                val current = player.J1()
                player.l2()
                val repeatMode = player.P
                val mode = if (repeatMode == 1) 0 else repeatMode
                player.l2()
                previousIndex = timeline.k(current, mode, player.Q)
            }
            val hasPrevious = previousIndex != -1
            // A live item that is not seekable only moves to a previous index. With none, nothing
            // happens, and the 3000 ms rule below does not apply.
            if (isCurrentItemLive() && !isCurrentItemSeekable()) {
                if (hasPrevious) {
                    val timelineAgain: Y_2 = player.N1()
                    val index: Int
                    if (timelineAgain.p()) {
                        index = -1
                    } else {
                        val current = player.J1()
                        player.l2()
                        val repeatMode = player.P
                        val mode = if (repeatMode == 1) 0 else repeatMode
                        player.l2()
                        index = timelineAgain.k(current, mode, player.Q)
                    }
                    if (index != -1) {
                        if (index == player.J1()) {
                            seekTo(player.J1(), -9223372036854775807L, true)
                        } else {
                            seekTo(index, -9223372036854775807L, false)
                        }
                    }
                }
            } else {
                if (hasPrevious) {
                    val position = player.L1()
                    player.l2()
                    // Within the first 3000 ms the previous index is used; for example, 2500 moves
                    // back. A position over 3000 falls through to restarting the current item at
                    // 0.
                    if (position <= 3000L) {
                        val timelineAgain: Y_2 = player.N1()
                        val index: Int
                        if (timelineAgain.p()) {
                            index = -1
                        } else {
                            val current = player.J1()
                            player.l2()
                            val repeatMode = player.P
                            val mode = if (repeatMode == 1) 0 else repeatMode
                            player.l2()
                            index = timelineAgain.k(current, mode, player.Q)
                        }
                        if (index == -1) {
                            return
                        }
                        // When k returns the current index, the current item is sought again with
                        // true rather than moving.
                        if (index == player.J1()) {
                            seekTo(player.J1(), -9223372036854775807L, true)
                            return
                        }
                        seekTo(index, -9223372036854775807L, false)
                        return
                    }
                }
                // Reached when there is no previous index or the position is over 3000.
                seekTo(player.J1(), 0L, false)
            }
        }
    }

    override fun q() {
        // Copies the strings collected by a0 into an array. The list itself is not cleared here.
        onStringArray((held as ArrayList<String>).toTypedArray())
    }

    override fun q0(classId: kotlin.reflect.jvm.internal.impl.name.b_2?): p_2? {
        return null
    }

    // Reports the first member added and the last member removed
    open fun updateMembership(item: Any?, add: Boolean) {
        // size is read before the change. Adding to an empty set triggers onFirstAdded, while
        // adding to a non-empty set never does, whether or not the item is a duplicate. Removal
        // triggers onLastRemoved only when the item was present and the set had exactly one
        // member; removing an absent item does nothing.
        val members = held as MutableSet<Any?>
        val size = members.size
        if (add) {
            members.add(item)
            if (size == 0) {
                onFirstAdded()
            }
        } else if (members.remove(item) && size == 1) {
            onLastRemoved()
        }
    }

    @Throws(GeneralSecurityException::class)
    abstract fun validateKeyFormat(keyFormat: a0)

    // Visits each type once; a type is forgotten again when its visit fails
    open fun visit(vararg types: Type?) {
        // Requires the kind 10 set. Null entries are skipped, and so is any type already in the
        // set, including one whose visit is still running further up the stack.
        for (type in types) {
            if (type != null) {
                val visited = held as HashSet<Any?>
                if (visited.add(type)) {
                    try {
                        if (type is TypeVariable<*>) {
                            visitTypeVariable(type)
                        } else if (type is WildcardType) {
                            visitWildcardType(type)
                        } else if (type is ParameterizedType) {
                            visitParameterizedType(type)
                        } else if (type is Class<*>) {
                            visitClass(type)
                        } else {
                            // GenericArrayType is checked last. Any other Type implementation ends
                            // in the AssertionError, which the catch below also undoes.
                            if (type !is GenericArrayType) {
                                throw AssertionError("Unknown type: $type")
                            }
                            visitGenericArrayType(type)
                        }
                    } catch (e: Throwable) {
                        visited.remove(type)
                        throw e
                    }
                }
            }
        }
    }

    /**
     * Empty by default, like visitGenericArrayType and visitParameterizedType. Such types are
     * marked visited but not inspected unless a subclass overrides these methods.
     */
    open fun visitClass(type: Class<*>) {}

    override fun toString(): String {
        // Only kind 13 gets the custom form, for example "values=[a, b]" for frames a and b, or an
        // empty string when there are no frames. All other kinds use Any's default.
        when (kind) {
            13 -> {
                val builder = StringBuilder()
                val frames = held as List<*>
                if (!frames.isEmpty()) {
                    builder.append("values=")
                    builder.append(Arrays.toString(frames.toTypedArray()))
                }
                return builder.toString()
            }
            else -> return super<Any>.toString()
        }
    }

    abstract fun onStringArray(values: Array<String>)

    open fun visitGenericArrayType(type: GenericArrayType) {}

    open fun visitParameterizedType(type: ParameterizedType) {}

    abstract fun visitTypeVariable(type: TypeVariable<*>)

    override fun y0(value: f?) {}

    abstract fun visitWildcardType(type: WildcardType)

    open fun checkedQComponent(): Q_2 {
        val component = (held as e0).i
        e0.b(component)
        return component
    }

    override fun zza(): Context {
        // Returned without the e0.d step that zzj and zzl apply. zzb and zzd likewise return their
        // fields directly.
        return (held as e0).a
    }

    override fun zzb(): TimeSource {
        return (held as e0).x
    }

    override fun zzd(): com.google.android.gms.measurement.internal.z_2 {
        return (held as e0).f_2
    }

    override fun zzj(): I_2 {
        val logger = (held as e0).p
        e0.d(logger)
        return logger
    }

    override fun zzl(): Z_2 {
        val scheduler = (held as e0).s
        e0.d(scheduler)
        return scheduler
    }
}
