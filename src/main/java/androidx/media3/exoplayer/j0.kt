/*
 * Implements many unrelated callback interfaces in one class, with the constructor's kind value
 * choosing behaviour only in toString and w. The parts are bitmap allocation and recycling,
 * choosing a barcode writer by format, packing text into 6-bit values for a Data Matrix encoder
 * context, reading and writing dates as JSON scalars, default task and crash settings, a lazily
 * created AppConfigStore, and wrapping component factories. The largest part is e, which sends
 * characters through a buffer into the context's output and relies on packSixBitChars to turn
 * every group of up to four 6-bit values into at most three characters. The remaining methods are
 * independent of each other and keep no state in the instance.
 */
package androidx.media3.exoplayer

import ai.moises.data.sharedpreferences.SharedPreferencesStore
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import androidx.core.view.K0_2
import broadcast.BroadcastHub
import cleanup.ListCleaner
import com.google.firebase.components.ComponentRegistrar
import com.google.zxing.BarcodeFormat
import components.RegisteredComponent
import components.WrappedFactory
import config.AppConfigStore
import config.SdkConfig
import consumers.ValueConsumer
import encoders.InAppCodeEncoder
import encoding.EncodedMatrix
import app.helpers.AppUtils
import json.JsonValueReader
import json.JsonValueWriter
import org.json.JSONObject
import app.tasks.AppEventsSettingsStore
import tasks.RetryPolicy
import tasks.TaskSettings
import window.WindowOffsetProvider
import writers.UploadIdProvider
import java.nio.ByteBuffer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.EnumMap
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap

/**
 * The kind value is read only by toString and w; the secondary constructors ignore their arguments
 * and fix it to 15 or 18.
 */
class j0(val kind: Int) :
    coil.network.d_2,
    com.bumptech.glide.load.engine.bitmap_recycle.a_2,
    com.bumptech.glide.load.resource.bitmap.v_2<Any>,
    com.google.android.gms.common.api.internal.v_2,
    com.google.firebase.crashlytics.internal.settings.d_2,
    com.google.gson.internal.g<Any>,
    com.google.zxing.d_2,
    com.google.zxing.datamatrix.encoder.b_2,
    WindowOffsetProvider,
    ValueConsumer,
    com.apollographql.apollo3.api.a_2<Any>,
    ListCleaner {

    constructor(key: String, value: java.util.ArrayList<*>) : this(15)
    constructor(
        storageManager: kotlin.reflect.jvm.internal.impl.storage.o_2,
        samWithReceiverResolvers: List<*>
    ) : this(18) {
        // This cast throws ClassCastException unless the storage manager is a k_2, so construction
        // fails for other implementations.
        storageManager as kotlin.reflect.jvm.internal.impl.storage.k_2
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    override fun a(level: Int) { }

    /**
     * Each call allocates a new bitmap; nothing is reused from a pool.
     */
    override fun b(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    /**
     * After recycle the bitmap's pixels are released and the bitmap must not be drawn or read
     * again.
     */
    override fun c(bitmap: Bitmap) { bitmap.recycle() }

    override fun d(): Boolean = true

    // Packs characters as 6-bit values, four at a time, then handles the end of the data.
    override fun e(context: com.google.zxing.datamatrix.encoder.c_2) {
        // Holds pending 6-bit values until four are collected, so it never holds more than three
        // between groups.
        val buffer: StringBuilder = StringBuilder()
        // The input length is captured once and used after the loop to work out how many
        // characters remain.
        val len: Int = context.a.length
        while (true) {
            if (!context.b()) break
            val i: Int = context.a()
            when {
                // Values 32..63 are kept and 64..94 are shifted down by 64 (65 becomes 1), so
                // every buffered value fits in 6 bits; other characters go to i_2.e and nothing is
                // buffered for them.
                i in 32..63 -> buffer.append(i.toChar())
                i in 64..94 -> buffer.append((i - 64).toChar())
                else -> com.google.zxing.datamatrix.encoder.i_2.e(i.toChar())
            }
            // The position advances for every character read, including ones that were not
            // buffered.
            context.d = context.d + 1
            if (buffer.length >= 4) {
                context.c.append(packSixBitChars(buffer))
                buffer.delete(0, 4)
                // After each full group, any result other than 4 from i_2.m leaves this mode: e is
                // reset and the loop stops with an empty buffer.
                if (com.google.zxing.datamatrix.encoder.i_2.m(context.d, 4, context.a) != 4) {
                    context.e = 0
                    break
                }
            }
        }
        // Value 31 is added after the leftover values, so the buffer now holds between one and
        // four values.
        buffer.append('\u001F')
        try {
            val count = buffer.length
            if (count <= 0) {
            } else {
                // A count of one means only the terminator is pending and no data values are left
                // over.
                if (count == 1) {
                    context.c(context.c.length)
                    val remaining = context.f.b - context.c.length
                    // Counts the input characters still unread, excluding g further characters.
                    val availableInput = len - context.g - context.d
                    if (availableInput > remaining) {
                        context.c(context.c.length + 1)
                    }
                    val finalRemaining = context.f.b - context.c.length
                    // Returns without writing the terminator when the remaining input fits in at
                    // most two remaining positions; the finally block still resets e.
                    if (availableInput <= finalRemaining && finalRemaining <= 2) {
                        return
                    }
                }
                if (count > 4) throw IllegalStateException("Count must not exceed 4")
                // The values before the terminator; for example, two leftover values plus the
                // terminator give a count of 3 and two significant values.
                val significantBytes: Int = count - 1
                val token: String = packSixBitChars(buffer)
                // The group is treated as the end when no input is left and at most two values are
                // pending, unless the next check finds room.
                var isAtEnd = !context.b() && significantBytes <= 2
                if (significantBytes <= 2) {
                    context.c(context.c.length + significantBytes)
                    // With at least three positions left after the significant values, the packed
                    // token also fits, so it is written instead.
                    if (context.f.b - context.c.length >= 3) {
                        context.c(context.c.length + token.length)
                        isAtEnd = false
                    }
                }
                if (isAtEnd) {
                    context.f = null
                    // Moves the position back by the significant values, so those characters count
                    // as unread again.
                    context.d = context.d - significantBytes
                } else {
                    context.c.append(token)
                }
            }
        } finally {
            // Runs on every exit, including the early return and exceptions.
            context.e = 0
        }
    }

    /**
     * The settings JSON is not read; the result is always the default settings.
     */
    override fun f(apiClient: i0, settings: JSONObject): com.google.firebase.crashlytics.internal.settings.b_2 =
        defaultSettings(apiClient)

    override fun g(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    override fun h(contents: String, format: BarcodeFormat, hints: EnumMap<*, *>): EncodedMatrix {
        // Maps each supported format to its writer; any other format throws
        // IllegalArgumentException before anything is encoded.
        val writer: com.google.zxing.d_2 = when (format) {
            BarcodeFormat.EAN_8 -> com.google.zxing.oned.i_2(1)
            BarcodeFormat.UPC_E -> com.google.zxing.oned.i_2(2)
            BarcodeFormat.EAN_13 -> com.google.zxing.oned.i_2(0)
            BarcodeFormat.UPC_A -> K0_2(10)
            BarcodeFormat.QR_CODE -> InAppCodeEncoder(7)
            BarcodeFormat.CODE_39 -> com.google.zxing.oned.f(2)
            BarcodeFormat.CODE_93 -> com.google.zxing.oned.f(3)
            BarcodeFormat.CODE_128 -> com.google.zxing.oned.f(0)
            BarcodeFormat.ITF -> com.google.zxing.oned.f(1)
            BarcodeFormat.PDF_417 -> UploadIdProvider(5)
            BarcodeFormat.CODABAR -> com.google.zxing.oned.b_2()
            BarcodeFormat.DATA_MATRIX -> InAppCodeEncoder(4)
            BarcodeFormat.AZTEC -> UploadIdProvider(0)
            else -> throw IllegalArgumentException("No encoder available for format $format")
        }
        return writer.h(contents, format, hints)
    }

    override fun i() { }

    /**
     * The cast throws ClassCastException if the data source is not a ByteBuffer.
     */
    override fun k(mediaMetadataRetriever: MediaMetadataRetriever, dataSource: Any) =
        mediaMetadataRetriever.setDataSource(com.bumptech.glide.load.resource.bitmap.u(dataSource as ByteBuffer))

    /**
     * A null or non-MutableList argument makes the cast throw instead of clearing anything.
     */
    override fun l(list: Any?) {
        (list as MutableList<*>).clear()
    }

    override fun m(): Int = android.view.Gravity.END

    // Parses the date and shifts it by the default time zone's offset at that instant; falls back to the current time.
    override fun o(reader: JsonValueReader, customScalarAdapters: com.apollographql.apollo3.api.t): Any {
        // A value that is not a String gives a null date, which becomes the current time at the
        // return.
        val value = AppUtils.readJsonValue(reader)
        val jsonDateString = value as? String
        val date: Date? = if (jsonDateString != null) {
            try {
                // A new formatter per call means no SimpleDateFormat instance is shared between
                // threads; the pattern has no zone, so parsing uses the default time zone.
                val format = SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss.SSS")
                val parsed = format.parse(jsonDateString)
                // getOffset includes daylight saving in effect at the parsed instant.
                parsed?.time?.let { Date(it + TimeZone.getDefault().getOffset(it)) }
            } catch (e: ParseException) {
                // Unparseable text gives the current time instead of failing.
                Date()
            }
        } else {
            null
        }
        return date ?: Date()
    }

    fun manufacturer(): String = Build.MANUFACTURER

    fun model(): String = Build.MODEL

    /**
     * Synchronized on this instance; when no store exists for the application id, default settings
     * are returned.
     */
    @Synchronized
    fun currentSettings(): TaskSettings {
        val appEventsSettingsStore = AppEventsSettingsStore.find(SdkConfig.applicationId())
            ?: return TaskSettings.createDefault()
        return appEventsSettingsStore.settings
    }
    override fun shutdown() { }

    fun appConfigStore(): AppConfigStore {
        // The first check returns the existing store without locking; the check repeated under the
        // class lock keeps two threads from both creating a store.
        AppConfigStore.instance?.let { return it }
        return synchronized(j0::class.java) {
            AppConfigStore.instance ?: run {
                val shared = SdkConfig.applicationContext()
                val newStore = AppConfigStore(
                    BroadcastHub.getInstance(shared),
                    SharedPreferencesStore()
                )
                AppConfigStore.instance = newStore
                newStore
            }
        }
    }

    override fun toString(): String {
        // Only kind 21 has a custom name; every other kind uses the default Object text.
        if (this.kind != 21) return super.toString()
        return "EmptyConsumer"
    }

    override fun u(writer: JsonValueWriter, customScalarAdapters: com.apollographql.apollo3.api.t, value: Any) {
        // Formats with the same pattern as o in the default time zone; a value that is not a Date
        // makes the cast throw.
        val dateString = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(value as Date)
        com.apollographql.apollo3.api.d_2.d.u(writer, customScalarAdapters, dateString.toString())
    }

    // Gives every named component a factory that is wrapped together with its name.
    fun wrapComponentFactories(component: ComponentRegistrar): List<Any?> {
        // Keeps the order of the components; unnamed ones pass through unchanged, and named ones
        // are rebuilt with all fields copied except the factory, which is wrapped with the name.
        val registrars = component.components.map { registrar ->
            var reg = registrar
            val registrarInstance = reg.name
            if (registrarInstance != null) {
                val provider = WrappedFactory(11, registrarInstance, reg)
                reg = RegisteredComponent(
                    registrarInstance, reg.providedInterfaces, reg.dependencies, reg.instantiation, reg.type, provider, reg.publishedEvents
                )
            }
            reg
        }
        return registrars
    }

    /**
     * Returns a new collection on each call: an insertion-ordered set for kind 11 and a concurrent
     * map for every other kind.
     */
    override fun w(): Any = when (this.kind) {
        11 -> {
            LinkedHashSet<Any>()
        }
        else -> ConcurrentHashMap<Any, Any>()
    }

    override fun accept(value: Any?) { }

    companion object {
        @JvmStatic
        fun defaultSettings(apiClient: i0): com.google.firebase.crashlytics.internal.settings.b_2 {
            val retryPolicy = RetryPolicy(8, 3)
            val restrictions = com.bumptech.glide.load.engine.j_2(true, false, false)
            // The settings expire one hour (3,600,000 ms) after they are created.
            val expiry = System.currentTimeMillis() + 3600000
            return com.google.firebase.crashlytics.internal.settings.b_2(expiry, retryPolicy, restrictions, 10.0, 1.2, 60)
        }

        // Picks the projection used for an erased type parameter upper bound.
        @JvmStatic
        fun eraseProjection(
            parameter: kotlin.reflect.jvm.internal.impl.descriptors.Y_2,
            typeAttr: kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2,
            typeParameterUpperBoundEraser: kotlin.reflect.jvm.internal.impl.types.T,
            erasedUpperBound: kotlin.reflect.jvm.internal.impl.types.w
        ): kotlin.reflect.jvm.internal.impl.types.V_2 {
            if (typeAttr == null) {
                return kotlin.reflect.jvm.internal.impl.types.W_2(erasedUpperBound, kotlin.reflect.jvm.internal.impl.types.Variance.OUT_VARIANCE)
            }
            // When c is false the attribute is copied with INFLEXIBLE flexibility, which then
            // selects the first branch below.
            val finalTypeAttr = if (!typeAttr.c)
                typeAttr.b(kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility.INFLEXIBLE)
            else
                typeAttr
            return when (finalTypeAttr.b) {
                kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility.INFLEXIBLE,
                kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility.FLEXIBLE_UPPER_BOUND -> {
                    // A parameter whose variance does not allow out positions gets an invariant
                    // projection of the type from c_2.e(parameter).n().
                    if (!parameter.P().allowsOutPosition) {
                        kotlin.reflect.jvm.internal.impl.types.W_2(
                            kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.c_2.e(parameter).n(),
                            kotlin.reflect.jvm.internal.impl.types.Variance.INVARIANT
                        )
                    } else if (erasedUpperBound.p().parameters.isNotEmpty()) {
                        kotlin.reflect.jvm.internal.impl.types.W_2(
                            erasedUpperBound,
                            kotlin.reflect.jvm.internal.impl.types.Variance.OUT_VARIANCE
                        )
                    } else {
                        kotlin.reflect.jvm.internal.impl.types.e0.l(parameter, finalTypeAttr)
                    }
                }
                // The lower bound of a flexible type keeps the erased bound unchanged as an
                // invariant projection.
                kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility.FLEXIBLE_LOWER_BOUND -> {
                    kotlin.reflect.jvm.internal.impl.types.W_2(
                        erasedUpperBound,
                        kotlin.reflect.jvm.internal.impl.types.Variance.INVARIANT
                    )
                }
            }
        }

        // Packs up to four 6-bit values into up to three 8-bit characters.
        @JvmStatic
        fun packSixBitChars(buffer: StringBuilder): String {
            val length = buffer.length
            if (length == 0) throw IllegalStateException("StringBuilder must not be empty")
            // Places the four values in consecutive 6-bit fields of a 24-bit number, with missing
            // values as zero; values 1, 2, 3, 4 give 270532.
            var value = (buffer[0].code shl 18) +
                    ((if (length >= 2) buffer[1] else '\u0000').code shl 12) +
                    ((if (length >= 3) buffer[2] else '\u0000').code shl 6) +
                    (if (length >= 4) buffer[3] else '\u0000').code
            // Splits the 24 bits into three bytes; 270532 gives 4, 32 and 196.
            val first = ((value shr 16) and 255).toChar()
            val second = ((value shr 8) and 255).toChar()
            val third = (value and 255).toChar()
            val result = StringBuilder(3)
            result.append(first)
            // One value gives one character, two give two, and three or four give three, so
            // partial groups output only the bytes their bits reach.
            if (length >= 2) result.append(second)
            if (length >= 3) result.append(third)
            return result.toString()
        }
    }
}
