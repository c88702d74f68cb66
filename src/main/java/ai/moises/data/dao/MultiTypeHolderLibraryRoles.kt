// Library roles of the merged class MultiTypeHolder, kept apart from its app roles. Each repeats
// code of a library on the class path (WorkManager start-stop tokens, Firebase installations and
// data-transport backend registry, media-compat controller, window-insets bounds, emoji2 edit text
// helper, RudderStack metrics aggregator, Compose Saver, Glide bitmap helpers, Material insets
// padding, Firebase Auth/Crashlytics task steps), which the library provides itself. Type 0 is the
// Room-generated feature-announcement DAO, which FeatureAnnouncementDao_Impl (AppDaoImpls.kt) builds.
// This file stays out of the build (tools/not-compiling.txt).
package ai.moises.data.dao
import ai.moises.data.datainterceptor.task.TaskDataInterceptor
import ai.moises.data.db.AppDatabase_Impl
import ai.moises.data.model.Task
import ai.moises.data.model.operations.BeatChordsOperation
import ai.moises.data.model.operations.Operation
import ai.moises.data.model.operations.operationinput.OperationInputData
import ai.moises.data.model.operations.operationinput.OperationInputType
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.processor.operationinputdataprocessor.DefaultOperationInputDataProcessor
import ai.moises.domain.processor.operationinputdataprocessor.OperationInputDataProcessor
import ai.moises.ui.common.DefaultBottomSheetLayout
import ai.moises.ui.common.MarqueeTextView
import ai.moises.ui.common.SettingItemView
import ai.moises.ui.common.TextFieldView
import ai.moises.ui.common.premiumbenefitslist.PremiumBenefitsListView
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.BaseBundle
import android.os.Build
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.view.WindowInsetsAnimation
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.G0_2
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.AuthResult
import com.google.firebase.installations.local.`PersistedInstallation$RegistrationStatus` as RegistrationStatus
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.nio.charset.Charset
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import operationinput.OperationInputCreatorFactory
import pagination.PaginationHandler
import resource.ResourceProvider
import org.json.JSONException
import org.json.JSONObject

    constructor(type: Int) : this(type, null, null) {
        // Type 24 puts a plain lock object in first and an empty insertion-ordered map in second.
        // containsId, removeWork, removeWorkSpecs and getOrCreateWork all depend on that layout.
        // Type 26 pairs an empty SparseIntArray with n8.c_2.d, and every other type leaves both
        // slots null.
        when (type) {
            24 -> {
                first = Any()
                second = LinkedHashMap<Any?, Any?>()
            }
            26 -> {
                val defaults = n8.c_2.d
                first = SparseIntArray()
                second = defaults
            }
        }
    }

    /**
     * Type 18 wraps a HashMap with Collections.synchronizedMap, so each single map call is
     * serialized; a sequence of calls is not.
     */
    constructor(source: Da.b_2?) : this(18, source, Collections.synchronizedMap(HashMap<Any?, Any?>()))

    constructor(app: E9.h_2?) : this(4, null, app)
    constructor(database: AppDatabase_Impl) : this(0, database, O5.b_2(database, 8))
    constructor(context: Context?) : this(7, context, null)

    /**
     * Type 21 rejects a null session with IllegalArgumentException. The token from the session
     * then builds i_2 on API 29 and above, or h_2 below that, and the result goes in first; second
     * starts as an empty concurrent map.
     */
    constructor(context: Context?, session: android.support.v4.media.session.x_2?) :
            this(21, null, ConcurrentHashMap<Any?, Any?>()) {
        if (session == null) {
            throw IllegalArgumentException("session must not be null")
        }
        val token = (session.b as android.support.v4.media.session.t).b
        first = if (Build.VERSION.SDK_INT >= 29) {
            android.support.v4.media.session.i_2(context, token)
        } else {
            android.support.v4.media.session.h_2(context, token)
        }
    }

    /**
     * Type 23 stores the lower and upper bounds after converting each with p3.c_2.c; toString
     * prints this pair.
     */
    constructor(bounds: WindowInsetsAnimation.Bounds) :
            this(23, p3.c_2.c(bounds.lowerBound), p3.c_2.c(bounds.upperBound))

    /**
     * Type 5 registers the watcher built from editText and gives the edit text the one factory
     * shared by every instance.
     */
    constructor(editText: EditText) : this(5, editText, null) {
        val watcher = M3.h_2(editText)
        second = watcher
        editText.addTextChangedListener(watcher)
        // Lazily creates the shared editable factory once.
        if (M3.b_2.b == null) {
            synchronized(M3.b_2.a) {
                if (M3.b_2.b == null) {
                    val factory = M3.b_2()
                    try {
                        M3.b_2.c = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            M3.b_2::class.java.classLoader
                        )
                    } catch (ignored: Throwable) {
                    }
                    M3.b_2.b = factory
                }
            }
        }
        editText.setEditableFactory(M3.b_2.b)
    }
    constructor(name: String, _aggregatorHandle: O5.u) : this(2, name, _aggregatorHandle)
    @Suppress("UNCHECKED_CAST")
    override fun a(value: Any?): Any? {
        return (second as (Any?) -> Any?).invoke(value)
    }

    /**
     * When second's b holds an exception, a non-null bitmap is passed to pool.c and then the
     * exception is thrown. When b is null, the method does nothing.
     */
    override fun b(bitmap: Bitmap?, pool: com.bumptech.glide.load.engine.bitmap_recycle.a_2) {
        val exception = (second as k7.d_2).b
        if (exception != null) {
            if (bitmap != null) {
                pool.c(bitmap)
            }
            throw exception
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun c(scope: androidx.compose.runtime.saveable.l, value: Any?): Any? {
        // Calls the two-argument function stored in first with scope and value and returns its
        // result unchanged.
        return (first as (androidx.compose.runtime.saveable.l, Any?) -> Any?).invoke(scope, value)
    }
    /**
     * Uses the same lock on first as removeWork, removeWorkSpecs and getOrCreateWork, so a lookup
     * never runs while one of those is changing the map. With a null first, the !! throws before
     * any locking.
     */
    fun containsId(id: O5.j_2): Boolean {
        synchronized(first!!) {
            return (second as LinkedHashMap<*, *>).containsKey(id)
        }
    }
    override fun h() {
        val stream = first as com.bumptech.glide.load.resource.bitmap.r
        synchronized(stream) {
            stream.c = stream.a.size
        }
    }
    /**
     * The first call builds a map from backend name to class name out of the discovery service's
     * metadata and caches it in second. Later calls reuse that map even when it came out empty, so
     * a failed lookup is not retried. Flag 128 is PackageManager.GET_META_DATA, which asks for the
     * metaData bundle.
     */
    fun getBackendFactory(name: String): CctBackendFactory? {
        if (second == null) {
            val context = first as Context
            var metadata: BaseBundle?
            try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    metadata = null
                } else {
                    val serviceInfo = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128)
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData
                    } else {
                        Log.w(
                            "BackendRegistry",
                            "TransportBackendDiscovery has no service info."
                        )
                        metadata = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                metadata = null
            }
            val backends: Map<String, String>
            if (metadata == null) {
                Log.w(
                    "BackendRegistry",
                    "Could not retrieve metadata, returning empty list of transport backends."
                )
                backends = Collections.emptyMap()
            } else {
                val backendMap = HashMap<String, String>()
                for (key in metadata.keySet()) {
                    val value = metadata.get(key)
                    // Only string values under keys that start with "backend:" count. substring(8)
                    // removes that 8-character prefix, so key "backend:a.B" with value " cct, x "
                    // maps both "cct" and "x" to "a.B". Blank pieces are skipped, and a name
                    // listed under two keys keeps the last one iterated.
                    if (value is String && key.startsWith("backend:")) {
                        val parts = value.split(",")
                        for (part in parts) {
                            val trimmed = part.trim { it <= ' ' }
                            if (trimmed.isNotEmpty()) {
                                backendMap[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                backends = backendMap
            }
            second = backends
        }

        // An unknown name returns null without any reflection. A known class is built through its
        // no-argument constructor, and each reflection failure listed is logged and ends in null.
        // A class that is not a CctBackendFactory throws ClassCastException from asSubclass, which
        // is not caught here.
        val className = (second as Map<*, *>)[name] as String? ?: return null

        try {
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        }

        return null
    }

    /**
     * The file is created once, under this object's lock, with the double check so concurrent
     * first calls agree on one File. Its name is "PersistedInstallation." plus the app's f() plus
     * ".json", inside the app's files directory.
     */
    fun getInstallationFile(): File {
        if (first as File? == null) {
            synchronized(this) {
                if (first as File? == null) {
                    val app = second as E9.h_2
                    app.a()
                    val filesDir = app.a.filesDir
                    val fileName = "PersistedInstallation." + (second as E9.h_2).f() + ".json"
                    first = File(filesDir, fileName)
                }
            }
        }
        return first as File
    }

    /**
     * Writes the JSON to a temp file in the same directory and then renames it over the
     * installation file, so the final name never points at a half-written file. A failed write
     * deletes the temp file. JSON and IO errors are swallowed, so the caller cannot tell that a
     * write failed.
     */
    fun writeInstallation(entry: Fa.b_2) {
        try {
            val jSONObject = JSONObject()
            jSONObject.put("Fid", entry.a)
            jSONObject.put("Status", entry.b.ordinal)
            jSONObject.put("AuthToken", entry.c)
            jSONObject.put("RefreshToken", entry.d)
            jSONObject.put("TokenCreationEpochInSecs", entry.f)
            jSONObject.put("ExpiresInSecs", entry.e)
            jSONObject.put("FisError", entry.g)
            val app = second as E9.h_2
            app.a()
            val tempFile = File.createTempFile("PersistedInstallation", "tmp", app.a.filesDir)
            val fileOutputStream = FileOutputStream(tempFile)
            val charset = Charset.forName("UTF-8")
            try {
                try {
                    fileOutputStream.write(jSONObject.toString().toByteArray(charset))
                } finally {
                    fileOutputStream.close()
                }
            } catch (e: IOException) {
                tempFile.delete()
                throw e
            }
            if (!tempFile.renameTo(this.getInstallationFile())) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (ignored: JSONException) {
        } catch (ignored: IOException) {
        }
    }

    /**
     * Reads the file in 16384-byte chunks. A missing file or bad JSON gives an empty object, so
     * every field falls back to its default: null strings, zero times and ATTEMPT_MIGRATION as the
     * status. The builder is first given those defaults and then overwritten with the values read.
     */
    fun readInstallation(): Fa.b_2 {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val buffer = ByteArray(16384)
        val jSONObject: JSONObject = try {
            FileInputStream(this.getInstallationFile()).use { input ->
                while (true) {
                    val read = input.read(buffer, 0, 16384)
                    if (read < 0) {
                        break
                    }
                    byteArrayOutputStream.write(buffer, 0, read)
                }
                JSONObject(byteArrayOutputStream.toString())
            }
        } catch (e: IOException) {
            JSONObject()
        } catch (e: JSONException) {
            JSONObject()
        }
        val fid = jSONObject.optString("Fid", null)
        val status = RegistrationStatus.ATTEMPT_MIGRATION
        val statusOrdinal = jSONObject.optInt("Status", status.ordinal)
        val authToken = jSONObject.optString("AuthToken", null)
        val refreshToken = jSONObject.optString("RefreshToken", null)
        val tokenCreationEpochInSecs = jSONObject.optLong("TokenCreationEpochInSecs", 0L)
        val expiresInSecs = jSONObject.optLong("ExpiresInSecs", 0L)
        val fisError = jSONObject.optString("FisError", null)
        Fa.b_2.h
        val builder = Fa.a_2(0)
        builder.c = 0L
        builder.k(status)
        builder.b = 0L
        builder.d = fid
        builder.k(RegistrationStatus.values()[statusOrdinal])
        builder.e = authToken
        builder.f = refreshToken
        builder.c = tokenCreationEpochInSecs
        builder.b = expiresInSecs
        builder.g_2 = fisError
        return builder.a()
    }

    @Suppress("UNCHECKED_CAST")
    fun removeWork(id: O5.j_2): androidx.work.impl.k_2? {
        // Removes and returns the token for id under the shared lock, or null when there is none.
        synchronized(first!!) {
            return (second as LinkedHashMap<Any?, Any?>).remove(id) as androidx.work.impl.k_2?
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun removeWorkSpecs(workSpecId: String): List<androidx.work.impl.k_2> {
        synchronized(first!!) {
            val tokens = second as LinkedHashMap<O5.j_2, androidx.work.impl.k_2>
            // Matches are collected in one pass and removed in a second, so the map is never
            // changed while it is being iterated, which would make LinkedHashMap throw
            // ConcurrentModificationException. The returned list keeps the order in which the
            // tokens were added.
            val matching = LinkedHashMap<O5.j_2, androidx.work.impl.k_2>()
            for (entry in tokens.entries) {
                if (entry.key.a == workSpecId) {
                    matching[entry.key] = entry.value
                }
            }

            for (id in matching.keys) {
                (second as LinkedHashMap<O5.j_2, androidx.work.impl.k_2>).remove(id)
            }

            return matching.values.toList()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getOrCreateWork(id: O5.j_2): androidx.work.impl.k_2 {
        val token: androidx.work.impl.k_2
        // Lookup and insert happen under the same lock, so two callers with the same id get the
        // same token rather than two different ones.
        synchronized(first!!) {
            val tokens = second as LinkedHashMap<Any?, Any?>
            var existing = tokens[id]
            if (existing == null) {
                existing = androidx.work.impl.k_2(id)
                tokens[id] = existing
            }

            token = existing as androidx.work.impl.k_2
        }

        return token
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (first as TaskCompletionSource<AuthResult>).setResult(result as AuthResult)
        E6.N_2.z(second as Context)
    }

    override fun then(value: Any?): com.google.android.gms.tasks.Task<Any?> {
        return (second as com.google.firebase.crashlytics.internal.common.m_2).e.w(Z5.f(20, this, value as Boolean))
    }
    override fun toString(): String {
        // Only type 23 has its own text, "Bounds{lower=… upper=…}"; every other type uses the
        // default toString.
        return when (type) {
            23 -> "Bounds{lower=" + (first as p3.c_2) + " upper=" + (second as p3.c_2) + "}"
            else -> super.toString()
        }
    }
    override fun y(view: View, insets: G0_2): G0_2 {
        // Copies the four values of the stored initial padding into a new object on every call.
        // z_2.j therefore gets a fresh copy each time, and the stored starting values stay the
        // same across repeated inset dispatches.
        val padding = com.google.android.material.internal.A_2()
        val initialPadding = second as com.google.android.material.internal.A_2
        padding.a = initialPadding.a
        padding.b = initialPadding.b
        padding.c = initialPadding.c
        padding.d = initialPadding.d
        return (first as com.google.android.material.internal.z_2).j(view, insets, padding)
    }
