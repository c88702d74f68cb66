/*
 * Bundles unrelated roles in one class. A constructor sets a type tag, a payload and a flag, and
 * each method casts payload to the kind it needs, such as a character buffer, a JSON adapter, a
 * main-looper Handler, a SparseBooleanArray, a StringBuilder, a toolbar menu host or a bottom
 * sheet behavior. A method called on an instance built for another role fails its cast. flag
 * changes meaning with the role: first-item marker, built-once guard, re-entrancy guard, buffering
 * switch or logging switch.
 */
package app.billing

import ai.moises.scalaui.compose.component.ComponentUtils
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ActionMenuView
import androidx.core.view.E0
import androidx.core.view.G0_2
import androidx.media3.common.p_2
import appender.ValueAppender
import appender.ValueSource
import broadcast.BroadcastRegistry
import callback.ScheduleCallback
import checks.Checks
import com.apollographql.apollo3.api.json.JsonReader.Token
import com.google.android.datatransport.Priority
import com.google.android.gms.internal.firebase_auth_api.zzags
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzhe
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.crypto.tink.shaded.protobuf.D0_2
import com.google.firebase.auth.zzd
import com.rudderstack.android.ruddermetricsreporterandroid.internal.error.Severity
import firebase.FirebaseSupport
import io.customer.sdk.queue.taskdata.CSA.uWAcBGbNgLZH
import json.MapTokenReader
import json.MapTokenWriter
import json.TokenReader
import json.TokenWriter
import jsonread.TokenReading
import menu.MenuCallback
import menu.MenuModel
import receiver.RegisteredReceiver
import service.EventTransport
import textbuffer.CharArrayBuilder
import textdirection.DirectionAlgorithm
import textdirection.DirectionHeuristics
import toolbar.ToolbarMenuHost
import transport.TransportEvent

open class MultiAdapter :
    com.google.android.material.internal.z_2,
    ValueAppender,
    androidx.compose.foundation.text.input.internal.selection.a_2,
    com.apollographql.apollo3.api.a_2<Any?>,
    MenuCallback {

    /**
     * Role tag from the constructor; toString treats 11 specially, and the severity-reason factory
     * uses 15.
     */
    @JvmField
    var type: Int

    @JvmField
    var payload: Any? = null

    @JvmField
    var flag: Boolean = false

    fun clearFlag() {
        flag = false
    }

    constructor(n: CharArrayBuilder) {
        type = 12
        payload = n
        flag = true
    }

    /**
     * Wraps another JSON adapter; z becomes flag, which sends u and o through map-based buffering.
     */
    constructor(adapter: com.apollographql.apollo3.api.a_2<*>, z: Boolean) {
        type = 6
        payload = adapter
        flag = z
    }

    constructor(o: Any?, i: Int) {
        type = i
        payload = o
    }

    /**
     * flag starts true so appendValue writes no separator before its first value.
     */
    constructor(sb: StringBuilder) {
        type = 3
        payload = sb
        flag = true
    }

    constructor(list: List<*>, z: Boolean) {
        type = 10
        payload = list
        flag = z
    }

    constructor(set: Set<*>, z: Boolean) {
        type = 7
        payload = set
        flag = z
    }

    constructor(g: DirectionAlgorithm?, z: Boolean) : this(g, 14) { flag = z }

    constructor(i: Int, z: Boolean) {
        type = i
    }

    /**
     * Type 8 gets a Handler on the main looper for dispatch; every other value gets a
     * SparseBooleanArray for add and build.
     */
    constructor(i: Int) {
        type = i
        payload = when (i) {
            8 -> Handler(Looper.getMainLooper(), com.bumptech.glide.load.engine.C_2(0))
            else -> SparseBooleanArray()
        }
    }

    constructor(i: Int, o: Any?, b: Boolean) {
        type = i
        payload = o
        this.flag = b
    }

    /**
     * Checks characters up to textLength, and the first strongly directional one decides:
     * right-to-left gives true, left-to-right gives false. Digits are skipped, so "12ab" gives
     * false from 'a'. With a null payload, or no strong character, flag is the answer. payload is
     * only tested for null here.
     */
    fun isRtlText(text: CharSequence?, textLength: Int): Boolean {
        // textLength must lie between 0 and the text length.
        if (text == null || textLength < 0 || text.length - textLength < 0) throw IllegalArgumentException()
        if ((payload as DirectionAlgorithm?) == null) return isFlagged()
        var state = UNKNOWN
        var i = 0
        while (i < textLength && state == UNKNOWN) {
            DirectionHeuristics.defaultHeuristic
            state = when (Character.getDirectionality(text[i])) {
                Character.DIRECTIONALITY_RIGHT_TO_LEFT,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> TRUE
                Character.DIRECTIONALITY_LEFT_TO_RIGHT,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE -> FALSE
                else -> UNKNOWN
            }
            i++
        }
        return when (state) {
            TRUE -> true
            FALSE -> false
            else -> isFlagged()
        }
    }

    fun setFlagged() { flag = true }
    fun reset() { flag = false }
    fun isFlagged() = flag

    fun onStart() {}
    fun onStop() {}

    fun add(flagValue: Int) {
        Checks.checkState(!flag)
        (payload as SparseBooleanArray).append(flagValue, true)
    }

    /**
     * Marks the builder spent, so a second build or a later add fails checkState.
     */
    fun build(): p_2 {
        Checks.checkState(!flag)
        flag = true
        return p_2(payload as SparseBooleanArray)
    }

    /**
     * When flag is already set, as during a direct call, or z asks for it, the listener goes to
     * the main-looper Handler as message 1. Otherwise b() runs at once with flag raised, so any
     * dispatch it triggers is posted rather than nested.
     */
    @Synchronized
    fun dispatch(
        requestListener: com.bumptech.glide.load.engine.z_2,
        z: Boolean,
    ) {
        if (flag || z) {
            (payload as Handler).obtainMessage(1, requestListener).sendToTarget()
        } else {
            flag = true
            requestListener.b()
            flag = false
        }
    }

    fun writeByte(v: Byte) {
        (payload as CharArrayBuilder).append(v.toLong().toString())
    }

    fun writeShort(v: Short) {
        (payload as CharArrayBuilder).append(v.toLong().toString())
    }

    /**
     * Reserves room for one char at the current size, stores the char directly and advances size.
     */
    fun writeChar(c: Char) {
        val writer = payload as CharArrayBuilder
        writer.ensureCapacity(writer.size, 1)
        (writer.array as CharArray)[writer.size++] = c
    }

    fun writeInt(v: Int) {
        (payload as CharArrayBuilder).append(v.toLong().toString())
    }

    fun writeLong(v: Long) {
        (payload as CharArrayBuilder).append(v.toString())
    }

    fun writeString(str: String) {
        (payload as CharArrayBuilder).append(str)
    }

    /**
     * Writes str wrapped in double quotes. It reserves str.length + 2 chars, copies the string
     * after the opening quote, then scans the copy. A char needs rewriting when its code lies
     * inside A_2.b and its entry there is nonzero. If no char does, only the closing quote is
     * added, so "ab" at size 0 leaves the quote, 'a', 'b', the quote and size 4.
     */
    fun writeJsonString(str: String) {
        val writer = payload as CharArrayBuilder
        writer.ensureCapacity(writer.size, str.length + 2)
        val chars = writer.array as CharArray
        val quoteIndex = writer.size
        val start = quoteIndex + 1
        chars[quoteIndex] = '"'
        val length = str.length
        str.toCharArray(chars, start, 0, length)
        val end = length + start
        var position = start
        while (position < end) {
            val ch = chars[position]
            val markers = kotlinx.serialization.json.internal.A_2.b
            if (ch.code >= markers.size || markers[ch.code].toInt() == 0) {
                position++
                continue
            }
            // Copied text needs escaping: rewrite it from the first marked character on.
            for (index in position - start until str.length) {
                // Two chars are the most the backslash form needs; longer replacements reserve
                // their own room below.
                writer.ensureCapacity(position, 2)
                val current = str[index]
                val escapeMarkers = kotlinx.serialization.json.internal.A_2.b
                if (current.code < escapeMarkers.size) {
                    val marker = escapeMarkers[current.code]
                    if (marker.toInt() != 0) {
                        if (marker.toInt() == 1) {
                            val escaped = kotlinx.serialization.json.internal.A_2.a[current.code]!!
                            writer.ensureCapacity(position, escaped.length)
                            escaped.toCharArray(writer.array as CharArray, position, 0, escaped.length)
                            position = escaped.length + position
                            writer.size = position
                            continue
                        }
                        val buffer = writer.array as CharArray
                        buffer[position] = '\\'
                        buffer[position + 1] = marker.toInt().toChar()
                        position += 2
                        writer.size = position
                        continue
                    }
                }
                (writer.array as CharArray)[position] = current
                position++
            }
            // The closing quote goes right after the rewritten text, and size points past it.
            writer.ensureCapacity(position, 1)
            (writer.array as CharArray)[position] = '"'
            writer.size = position + 1
            return
        }
        // Reached only when nothing needed rewriting; the earlier reservation of str.length + 2
        // covers this index.
        chars[end] = '"'
        writer.size = end + 1
    }

    override fun openMenu(subMenu: MenuModel): Boolean {
        (payload as ToolbarMenuHost).windowCallback.onMenuOpened(108, subMenu)
        return true
    }

    /**
     * flag blocks re-entry, so a closeMenu triggered while this one runs returns at once. If there
     * is a presenter, g() runs and a showing popup E is dismissed before the panel-closed
     * callback. flag is cleared only after that callback.
     */
    override fun closeMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        if (flag) {
            return
        }
        flag = true
        val host = payload as ToolbarMenuHost
        val menuView: ActionMenuView? = host.decorToolbar.toolbar.menuView
        if (menuView != null) {
            val presenter = menuView.D
            if (presenter != null) {
                presenter.g()
                val popup = presenter.E
                if (popup != null && popup.isShowing()) {
                    popup.popup.dismiss()
                }
            }
        }
        host.windowCallback.onPanelClosed(108, menu)
        flag = false
    }

    /**
     * Stores the impl.f(7) top in behavior.G. It adds insets to padding on the sides whose
     * switches y, z and A are set, and copies insets into margins when C, D and E are set. When
     * y_2.g(v) is true, initialPadding.a and .c swap sides. Layout params are reassigned only when
     * a margin changed. With flag set, the impl.f(32) bottom goes to behavior.w, and Q() runs if y
     * or flag is set.
     */
    override fun j(v: View, insets: G0_2, initialPadding: com.google.android.material.internal.A_2): G0_2 {
        val impl: E0 = insets.a
        val systemBarInsets = impl.f(7)
        val gestureInsets = impl.f(32)
        val behavior = payload as BottomSheetBehavior<*>
        behavior.G = systemBarInsets.top
        val isRtl = com.google.android.material.internal.y_2.g(v)
        var paddingBottom = v.paddingBottom
        var paddingLeft = v.paddingLeft
        var paddingRight = v.paddingRight
        if (behavior.y) {
            behavior.F = insets.a()
            paddingBottom = behavior.F + initialPadding.d
        }
        if (behavior.z) {
            paddingLeft = (if (isRtl) initialPadding.c else initialPadding.a) + systemBarInsets.left
        }
        if (behavior.A) {
            paddingRight = (if (isRtl) initialPadding.a else initialPadding.c) + systemBarInsets.right
        }
        val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
        var changed = false
        if (behavior.C && layoutParams.leftMargin != systemBarInsets.left) {
            layoutParams.leftMargin = systemBarInsets.left
            changed = true
        }
        if (behavior.D && layoutParams.rightMargin != systemBarInsets.right) {
            layoutParams.rightMargin = systemBarInsets.right
            changed = true
        }
        if (behavior.E && layoutParams.topMargin != systemBarInsets.top) {
            layoutParams.topMargin = systemBarInsets.top
            changed = true
        }
        if (changed) {
            v.layoutParams = layoutParams
        }
        v.setPadding(paddingLeft, v.paddingTop, paddingRight, paddingBottom)
        val updateGestureInsets = flag
        if (updateGestureInsets) {
            behavior.w = gestureInsets.bottom
        }
        if (behavior.y || updateGestureInsets) {
            behavior.Q()
        }
        return insets
    }

    /**
     * Both paths wrap the adapter's output in an object. With flag set and a writer that is not a
     * MapTokenWriter, the value is first built in a MapTokenWriter, and its root is then passed
     * with writer to D0_2.E.
     */
    override fun u(writer: TokenWriter, customScalarAdapters: com.apollographql.apollo3.api.t, value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val adapter = payload as com.apollographql.apollo3.api.a_2<Any?>
        if (flag && writer !is MapTokenWriter) {
            val buffered = MapTokenWriter().apply {
                beginObject()
                adapter.u(this, customScalarAdapters, value)
                endObject()
            }

            D0_2.E(writer, buffered.root()!!)
        } else {
            writer.beginObject()
            adapter.u(writer, customScalarAdapters, value)
            writer.endObject()
        }
    }

    /**
     * Mirrors u. With flag set and a reader that is not a MapTokenReader, the next token must be
     * BEGIN_OBJECT, and the whole object is read into a map served by a MapTokenReader that keeps
     * the path; any other token raises an error. The adapter then reads between beginObject and
     * endObject.
     */
    override fun o(reader: TokenReader, customScalarAdapters: com.apollographql.apollo3.api.t): Any? {
        val jsonReader = when {
            flag && reader !is MapTokenReader -> {
                when (val token = reader.peek()) {
                    Token.BEGIN_OBJECT -> {
                        val path = reader.path()
                        @Suppress("UNCHECKED_CAST")
                        MapTokenReader(TokenReading.readAny(reader) as Map<String, Any?>, path)
                    }
                    else -> error(uWAcBGbNgLZH.QKcRPQXrcSFaOuy + token + "` json token")
                }
            }
            else -> reader
        }.apply { beginObject() }

        return (payload as com.apollographql.apollo3.api.a_2<*>).o(jsonReader, customScalarAdapters)
            .apply { jsonReader.endObject() }
    }

    /**
     * Only type 11 overrides the default: it gives "FALL_THROUGH" when flag is set, otherwise the
     * payload's text.
     */
    override fun toString(): String = when (type) {
        BILLING -> if (flag) "FALL_THROUGH" else payload.toString()
        else -> super.toString()
    }

    /**
     * flag set means logging is skipped. Any throwable from scheduling, including a failed payload
     * cast, is caught and only logged.
     */
    fun logBillingEvent(event: zzhe) {
        if (flag) {
            zzb.zzk("BillingLogger", "Skipping logging since initialization failed.")
            return
        }
        runCatching {
            (payload as EventTransport).schedule(TransportEvent(event, Priority.DEFAULT, null), ScheduleCallback(14))
        }.onFailure {
            zzb.zzk("BillingLogger", "logging failed.")
        }
    }

    /**
     * flag marks the first value: it is cleared without a separator, and each later value gets ",
     * " before it, so 1, 2 and 3 give "1, 2, 3".
     */
    override fun appendValue(out: ValueSource, value: Int) {
        (payload as StringBuilder).apply {
            if (flag) flag = false else append(", ")
            append(value)
        }
    }

    companion object {
        private const val BILLING = 11

        @JvmField
        var instance: MultiAdapter? = null

        private val TRUE = 0
        private val FALSE = 1
        private val UNKNOWN = 2

        /**
         * Validates first: strictMode needs a non-empty attributeValue, and only strictMode and
         * log may carry one. It then builds a type 15 instance with the severity as payload. flag
         * is true only for strictMode, unhandledException, anrError and unhandledPromiseRejection.
         * log and the user-set reasons pass the given severity through, which may be null. Unknown
         * reasons throw.
         */
        @JvmStatic
        fun forSeverityReason(
            severityReason: String,
            severity: Severity?,
            attributeValue: String?,
        ): MultiAdapter {
            return when {
                severityReason == "strictMode" && attributeValue.isNullOrEmpty() -> throw IllegalArgumentException("No reason supplied for strictmode")
                severityReason != "strictMode" && severityReason != "log" && !attributeValue.isNullOrEmpty() -> throw IllegalArgumentException("attributeValue should not be supplied")

                else -> when (severityReason) {
                    "strictMode" -> MultiAdapter(15, Severity.WARNING, true)
                    "unhandledException", "anrError", "unhandledPromiseRejection" -> MultiAdapter(15, Severity.ERROR, true)
                    "handledError", "handledException" -> MultiAdapter(15, Severity.WARNING, false)
                    "log" -> MultiAdapter(15, severity, false)
                    "userCallbackSetSeverity", "userSpecifiedSeverity" -> MultiAdapter(15, severity, false)
                    else -> throw IllegalArgumentException(
                        ComponentUtils.concat('\'', "Invalid argument for severityReason: '", severityReason),
                    )
                }
            }
        }

        /**
         * The extra must be present, because a missing one yields null, which fails the cast to
         * zzags.
         */
        @JvmStatic
        fun fromIntent(intent: Intent): zzd {
            com.google.android.gms.common.internal.z_2.i(intent)
            val creator: Parcelable.Creator<zzags> = zzags.CREATOR
            val bytes = intent.getByteArrayExtra("com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST")
            val request = (if (bytes == null) null else FirebaseSupport.deserialize(bytes, creator)) as zzags
            return zzd.J(request.zzc(true))
        }

        /**
         * Requires instance to be set, since !! throws otherwise. It clears flag, passes payload
         * to BroadcastRegistry if present, then drops payload while keeping instance itself.
         */
        @JvmStatic
        fun unregister(context: Context) {
            val current = instance!!
            current.flag = false
            if ((current.payload as RegisteredReceiver?) != null) {
                BroadcastRegistry.getInstance(context).unregister(instance!!.payload as RegisteredReceiver)
            }
            instance!!.payload = null
        }
    }

}
