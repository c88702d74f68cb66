// Library roles of the merged class app.helpers.AppUtils, kept apart from its app roles. Each
// repeats code of a library on the class path (ViewDragHelper.Callback, Play services dynamite
// loader, Apollo JSON reading, Compose rects and composition locals, kotlin-reflect type
// attributes, kotlinx.serialization JSON checks, Navigation findNavController, Facebook PKCE
// code challenge, Firebase sessions process list), which the library provides itself, so this
// file stays out of the build (tools/not-compiling.txt).
package app.helpers

import ai.moises.analytics.constants.qyZYJ
import ai.moises.data.database.api.upload.UploadEntity
import ai.moises.data.upload.model.UploadDTO
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.apollographql.apollo3.api.json.JsonReader
import com.facebook.FacebookException
import com.facebook.login.CodeChallengeMethod
import entries.EntryHolder
import java.security.MessageDigest
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import org.json.JSONObject

    /**
     * Groups unrelated helpers. Abstract drag callbacks cover capture, clamping, release and state
     * changes for a subclass to implement, with no-op or zero defaults for the rest. Static
     * functions provide the remaining helpers. The JSON readers work as a group: readAny
     * dispatches on the peeked token to readObject, readArray or readScalar, and the container
     * readers recurse the same way, so nested input comes back as linked maps, lists and scalars.
     * getDynamiteClassLoader keeps the thread it found and the loader it read in two shared fields
     * under the method's lock, and generateCodeChallenge relies on isValidCodeVerifier.
     */
    abstract fun tryCaptureView(pointerId: Int, child: View): Boolean

    abstract fun clampViewPositionHorizontal(left: Int, child: View): Int

    abstract fun clampViewPositionVertical(top: Int, child: View): Int

    open fun getViewHorizontalDragRange(child: View): Int = 0

    open fun getViewVerticalDragRange(): Int = 0

    open fun onEdgeDragStarted(edgeFlags: Int, pointerId: Int) {}

    open fun onReset() {}

    open fun onViewCaptured(activePointerId: Int, capturedChild: View) {}

    abstract fun onViewDragStateChanged(state: Int)

    abstract fun onViewPositionChanged(changedView: View, left: Int, top: Int)

    abstract fun onViewReleased(releasedChild: View, xVelocity: Float, yVelocity: Float)

        /**
         * Holds the cached result of getDynamiteClassLoader; once it is non-null, later calls
         * return it without touching any thread.
         */
        @JvmField
        var dynamiteClassLoader: ClassLoader? = null

        /**
         * Holds the GmsDynamite thread found or started by a successful search; once it is set,
         * later calls skip the thread group search.
         */
        @JvmField
        var loaderThread: Thread? = null

        /** Reads the next JSON value as a map, list or scalar; returns null when nothing is left. */
        @JvmStatic
        fun readAny(reader: I6.e_2): Any? {
            // An exhausted reader returns null, the same value a JSON null gives, so callers
            // cannot tell the two apart.
            if (!reader.hasNext()) {
                return null
            }
            return when (val token = reader.peek()) {
                JsonReader.Token.BEGIN_OBJECT -> readObject(reader)
                JsonReader.Token.BEGIN_ARRAY -> readArray(reader)
                else -> readScalar(reader, token)
            }
        }
        @JvmStatic
        fun readArray(reader: I6.e_2): ArrayList<Any?> {
            val list = ArrayList<Any?>()
            reader.n()
            // Every element goes through the same token dispatch as readAny, so nested arrays and
            // objects recurse to any depth and land in the list in input order.
            while (reader.hasNext()) {
                val value = when (val token = reader.peek()) {
                    JsonReader.Token.BEGIN_OBJECT -> readObject(reader)
                    JsonReader.Token.BEGIN_ARRAY -> readArray(reader)
                    else -> readScalar(reader, token)
                }
                list.add(value)
            }
            reader.l()
            return list
        }
        @JvmStatic
        fun readObject(reader: I6.e_2): LinkedHashMap<String, Any?> {
            val map = LinkedHashMap<String, Any?>()
            reader.j()
            while (reader.hasNext()) {
                val name = reader.e0()
                val value = when (val token = reader.peek()) {
                    JsonReader.Token.BEGIN_OBJECT -> readObject(reader)
                    JsonReader.Token.BEGIN_ARRAY -> readArray(reader)
                    else -> readScalar(reader, token)
                }
                // A repeated name keeps its last value but its first position, because putting an
                // existing key into a LinkedHashMap again does not change insertion order.
                map.put(name, value)
            }
            reader.i()
            return map
        }
        @JvmStatic
        fun readScalar(reader: I6.e_2, token: JsonReader.Token): Any? {
            // Only NULL, BOOLEAN, LONG, NUMBER and STRING tokens are accepted; any other token,
            // such as an end marker, throws IllegalStateException.
            return when (token) {
                JsonReader.Token.NULL -> {
                    reader.l0()
                    null
                }
                JsonReader.Token.BOOLEAN -> reader.nextBoolean()
                JsonReader.Token.LONG, JsonReader.Token.NUMBER -> {
                    val number = reader.F0().a
                    // Text containing the qyZYJ.cmLwXxe string is tried as a double first. Any
                    // other text goes straight to toLong, which throws NumberFormatException when
                    // it cannot parse it, so 42 gives 42L.
                    if (number.contains(qyZYJ.cmLwXxe)) {
                        // Falls back to a long when the value cannot be parsed as a double.
                        try {
                            number.toDouble()
                        } catch (e: Exception) {
                            number.toLong()
                        }
                    } else {
                        number.toLong()
                    }
                }
                JsonReader.Token.STRING -> reader.u()
                else -> throw IllegalStateException("Unknown token: $token")
            }
        }
        /**
         * Each edge is rounded on its own with Math.round, which rounds halves up: 1.5 gives 2 and
         * -1.5 gives -1.
         */
        @JvmStatic
        fun toIntRect(rect: G2.d_2): Y2.i_2 =
            Y2.i_2(Math.round(rect.a), Math.round(rect.b), Math.round(rect.c), Math.round(rect.d))

        /** Bits of [defaultsMask] select the default value for the matching argument. */
        @JvmStatic
        fun createTypeAttributes(
            usage: TypeUsage,
            isPrimary: Boolean,
            isSecondary: Boolean,
            descriptor: kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.w?,
            defaultsMask: Int,
        ): kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2 {
            // With mask 5, for example, primary becomes false and the descriptor is dropped, while
            // secondary keeps its argument; a kept descriptor is wrapped in a one-element set. The
            // result receives secondary before primary.
            val primary = if ((defaultsMask and 1) != 0) false else isPrimary
            val secondary = if ((defaultsMask and 2) != 0) false else isSecondary
            val typeDescriptor = if ((defaultsMask and 4) != 0) null else descriptor
            val descriptors = if (typeDescriptor != null) setOf(typeDescriptor) else null
            return kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2(
                usage,
                secondary,
                primary,
                descriptors,
                34,
            )
        }
        @JvmStatic
        fun putEntry(holder: EntryHolder, key: String, value: String) {
            // Writes the value for key, then sets its default flag to false and its override flag
            // to true, whatever they held before.
            val values = holder.values
            val defaultFlags = holder.defaultFlags
            val overrideFlags = holder.overrideFlags
            values.put(key, value)
            defaultFlags.put(key, false)
            overrideFlags.put(key, true)
        }
        /** Returns the context class loader of the shared "GmsDynamite" thread, starting that thread if needed. */
        @JvmStatic
        @Synchronized
        fun getDynamiteClassLoader(): ClassLoader? {
            // Because the method is synchronized, only one caller at a time runs the lookup. A
            // null loader is not cached, so each later call looks it up again.
            if (dynamiteClassLoader == null) {
                var thread = loaderThread
                var loader: ClassLoader? = null
                if (thread == null) {
                    // Searches the main thread's group for a child group named dynamiteLoader,
                    // creating it if absent. It then searches that group for a thread named
                    // GmsDynamite, starting one if absent, so later searches in the process find
                    // the same thread.
                    val mainThreadGroup = Looper.getMainLooper().thread.threadGroup
                    if (mainThreadGroup != null) {
                        // The lock on Void's class object is shared by every caller in the
                        // process, so two searches cannot both find no thread and each start one.
                        synchronized(Void::class.java) {
                            try {
                                val activeGroupCount = mainThreadGroup.activeGroupCount()
                                val groups = arrayOfNulls<ThreadGroup>(activeGroupCount)
                                mainThreadGroup.enumerate(groups)
                                var loaderGroup: ThreadGroup? = null
                                // Only the first activeGroupCount entries are read; the count is
                                // an estimate, so a group created between the count and enumerate
                                // is not seen.
                                for (index in 0 until activeGroupCount) {
                                    val group = groups[index]!!
                                    if ("dynamiteLoader" == group.name) {
                                        loaderGroup = group
                                        break
                                    }
                                }
                                if (loaderGroup == null) {
                                    loaderGroup = ThreadGroup(mainThreadGroup, "dynamiteLoader")
                                }
                                val activeCount = loaderGroup.activeCount()
                                val threads = arrayOfNulls<Thread>(activeCount)
                                loaderGroup.enumerate(threads)
                                for (index in 0 until activeCount) {
                                    val candidate = threads[index]!!
                                    if ("GmsDynamite" == candidate.name) {
                                        thread = candidate
                                        break
                                    }
                                }
                                if (thread == null) {
                                    val created = io.reactivex.internal.schedulers.l(loaderGroup, "GmsDynamite")
                                    thread = created
                                    created.contextClassLoader = null
                                    created.start()
                                }
                            } catch (exception: SecurityException) {
                                Log.w(
                                    "DynamiteLoaderV2CL",
                                    "Failed to enumerate thread/threadgroup " + exception.message,
                                )
                            }
                        }
                    }
                    loaderThread = thread
                }
                val currentThread = thread
                if (currentThread != null) {
                    synchronized(currentThread) {
                        try {
                            loader = currentThread.contextClassLoader
                        } catch (exception: SecurityException) {
                            Log.w(
                                "DynamiteLoaderV2CL",
                                "Failed to get thread context classloader " + exception.message,
                            )
                        }
                    }
                }
                dynamiteClassLoader = loader
            }
            return dynamiteClassLoader
        }
        /** Builds a rectangle from a packed offset and a packed size (high 32 bits x, low 32 bits y). */
        @JvmStatic
        fun intRectOf(offset: Long, size: Long): Y2.i_2 {
            // For example, offset (10 shl 32) or 20 and size (30 shl 32) or 40 give left 10, top
            // 20, right 40 and bottom 60. The low half is cast to Int, so it keeps its sign.
            val left = (offset shr 32).toInt()
            val top = (offset and 0xffffffffL).toInt()
            return Y2.i_2(left, top, (size shr 32).toInt() + left, (size and 0xffffffffL).toInt() + top)
        }
        @JvmStatic
        fun requireJsonEncoder(encoder: Encoder) {
            // Only checks the type and returns nothing, unlike requireJsonDecoder, which hands
            // back the cast decoder or throws IllegalStateException through error.
            if ((encoder as? JsonEncoder) == null) {
                throw IllegalStateException(
                    "This serializer can be used only with Json format." +
                        "Expected Encoder to be JsonEncoder, got ${encoder::class}",
                )
            }
        }
        @JvmStatic
        fun requireJsonDecoder(decoder: Decoder): JsonDecoder =
            decoder as? JsonDecoder
                ?: error("This serializer can be used only with Json format." + "Expected Decoder to be JsonDecoder, got ${decoder::class}")

        @JvmStatic
        fun loadKeyValueRules(rulesJson: JSONObject) {
            // Each top-level key needs an object with a non-empty "k"; a key whose value is not an
            // object, or whose "k" is missing or empty, is skipped. k is split on commas, so "a,b"
            // gives the list a and b. v may be empty, since optString yields "" for a missing
            // name.
            val keys = rulesJson.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val ruleJson = rulesJson.optJSONObject(key) ?: continue
                val k = ruleJson.optString("k")
                val v = ruleJson.optString("v")
                if (k.isEmpty()) {
                    continue
                }
                o7.c_2.a().add(o7.c_2(key, k.split(","), v))
            }
        }
        @JvmStatic
        fun <T> readCompositionLocal(
            node: androidx.compose.ui.node.i_2,
            local: androidx.compose.runtime.l0<T>,
        ): T {
            if (!(node as androidx.compose.ui.p_2).a_4.w) {
                n7.e_2.I("Cannot read CompositionLocal because the Modifier node is not currently attached.")
            }
            val localMap = C5.a_2.S(node).F as androidx.compose.runtime.internal.f
            return androidx.compose.runtime.c_2.R(localMap, local)
        }
        @JvmStatic
        fun areEqual(first: Int, second: Int): Boolean = first == second

        @JvmStatic
        fun isEqualTo(first: Int, second: Int): Boolean = first == second

        /** Looks for a NavController in the fragment hierarchy, then on the fragment's or its dialog's view. */
        @JvmStatic
        fun findNavController(fragment: androidx.fragment.app.y_2): androidx.navigation.r {
            // At each step, the fragment itself, if it is a NavHostFragment, or the
            // NavHostFragment found at r().y returns its controller; otherwise the walk moves on
            // to F until that is null. Only then does it try the view Q, then the window decor
            // view of an n_2, and with neither it throws IllegalStateException.
            var findFragment: androidx.fragment.app.y_2? = fragment
            while (findFragment != null) {
                if (findFragment is NavHostFragment) {
                    return findFragment.i0()
                }
                val primaryNavFragment = findFragment.r().y
                if (primaryNavFragment is NavHostFragment) {
                    return primaryNavFragment.i0()
                }
                findFragment = findFragment.F
            }
            val view = fragment.Q
            if (view != null) {
                return androidx.navigation.x_2.b(view)
            }
            val dialogDecorView = (fragment as? androidx.fragment.app.n_2)?.t0?.window?.decorView
                ?: throw IllegalStateException("Fragment $fragment does not have a NavController set")
            return androidx.navigation.x_2.b(dialogDecorView)
        }
        /** Returns the verifier itself for PLAIN, otherwise its URL-safe Base64 SHA-256 digest. */
        @JvmStatic
        fun generateCodeChallenge(codeVerifier: String, codeChallengeMethod: CodeChallengeMethod): String {
            // Validation runs before the method check, so even PLAIN rejects a verifier outside 43
            // to 128 characters. For SHA-256, the 32-byte digest encodes to exactly 43 characters,
            // because the one "=" that padded Base64 would add is left off.
            if (!isValidCodeVerifier(codeVerifier)) {
                throw FacebookException("Invalid Code Verifier.")
            }
            if (codeChallengeMethod == CodeChallengeMethod.PLAIN) {
                return codeVerifier
            }
            return try {
                val bytes = codeVerifier.toByteArray(Charsets.US_ASCII)
                val messageDigest = MessageDigest.getInstance("SHA-256")
                messageDigest.update(bytes, 0, bytes.size)
                val digest = messageDigest.digest()
                Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            } catch (ex: Exception) {
                throw FacebookException(ex)
            }
        }
        /** Lists the running processes that share this app's uid. */
        @JvmStatic
        fun getAppProcesses(context: Context): List<com.google.firebase.sessions.n_2> {
            // Processes of other uids are dropped, and the last argument is true only for the
            // process whose name equals the app's default process name. A missing ActivityManager
            // or a null list gives an empty result.
            val uid = context.applicationInfo.uid
            val defaultProcessName = context.applicationInfo.processName
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val runningAppProcesses = activityManager?.runningAppProcesses ?: emptyList()
            return runningAppProcesses.filterNotNull()
                .filter { it.uid == uid }
                .map { runningAppProcessInfo ->
                    com.google.firebase.sessions.n_2(
                        runningAppProcessInfo.pid,
                        runningAppProcessInfo.importance,
                        runningAppProcessInfo.processName,
                        runningAppProcessInfo.processName == defaultProcessName,
                    )
                }
        }
        @JvmStatic
        fun isValidCodeVerifier(codeVerifier: String?): Boolean {
            // Accepts 43 to 128 characters drawn only from letters, digits, '-', '.', '_' and '~';
            // null or too-short input fails before the regex runs. A 42-character verifier fails,
            // and one of 43 letters passes.
            if (codeVerifier != null && codeVerifier.length != 0 && codeVerifier.length >= 43 && codeVerifier.length <= 128) {
                return Regex("^[-._~A-Za-z0-9]+$").matches(codeVerifier)
            }
            return false
        }
