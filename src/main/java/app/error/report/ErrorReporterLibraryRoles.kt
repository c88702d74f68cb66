// Library roles of the merged class ErrorReporter, kept apart from its view binding roles. Each
// repeats code of a library on the class path (the RudderStack metrics reporter error client,
// Material shape appearance model and corner checks, session builder), which the library
// provides itself, so this file stays out of the build (tools/not-compiling.txt).
package app.error.report

import ai.moises.analytics.ConcatUtils
import ai.moises.data.dao.GsonAdapter
import ai.moises.scalaui.component.textview.ScalaUITextView
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import android.os.RemoteException
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.rudderstack.android.ruddermetricsreporterandroid.error.Breadcrumb
import com.rudderstack.android.ruddermetricsreporterandroid.error.BreadcrumbType
import com.rudderstack.android.ruddermetricsreporterandroid.error.ErrorEvent
import com.rudderstack.android.ruddermetricsreporterandroid.internal.TaskType
import com.rudderstack.android.ruddermetricsreporterandroid.internal.error.Severity
import com.rudderstack.android.ruddermetricsreporterandroid.models.ErrorEntity
import config.ReporterConfiguration
import corner.Corner
import device.DeviceData
import io.reactivex.internal.schedulers.uyy.njvlWZdFwgqt
import logging.Logger
import maps.MapUtils
import app.telemetry2.MetadataStore
import reporting.ReporterCallback
import severity.SeverityReason
import shape.CornerSize
import shape.CutCorner
import shape.Edge
import shape.FixedCornerSize
import shape.RoundedCorner
import shape.ShapeModel
import strings.StringPool
import system.SystemServices
import tasks.IndexedRunnable
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

    /**
     * Twelve untyped slots, first to twelfth, plus a kind let one class serve several roles, and
     * each constructor fills the slots for its own role, so what a slot holds depends on which
     * constructor ran. The kind 4 shape role holds four corners, four corner sizes and four edges,
     * which toSnapshot copies into a ShapeModel, while build reads the slots as session fields and
     * casts them into a Session. Kind 5 holds the error reporter's collaborators: notify turns a
     * throwable into an ErrorEvent and passes it to notifyInternal, which adds device, app and
     * breadcrumb data and, while the enabled flag is set, serializes the event to JSON and stores
     * it.
     */
    constructor(kind: Int) {
        this.kind = kind
        // Only kind 4 assigns anything here; for every other kind this constructor assigns no
        // slot.
        when (kind) {
            // Default shape: four corners, four zero corner sizes and four plain edges.
            4 -> {
                first = RoundedCorner()
                second = RoundedCorner()
                third = RoundedCorner()
                fourth = RoundedCorner()
                // Sizes sit in slots five to eight and edges in nine to twelve, after the corners
                // in one to four, because toSnapshot reads each group back in the order top left,
                // top right, bottom right, bottom left.
                fifth = FixedCornerSize(0.0f)
                sixth = FixedCornerSize(0.0f)
                seventh = FixedCornerSize(0.0f)
                eighth = FixedCornerSize(0.0f)
                ninth = Edge(0)
                tenth = Edge(0)
                eleventh = Edge(0)
                twelfth = Edge(0)
            }
            else -> {
            }
        }
    }
    /**
     * Wires up the error reporter: it stores each collaborator in a fixed slot, runs one collector
     * task on the IO queue and waits for it, sets the storage's error limit, installs the uncaught
     * exception handler and registers component callbacks. notify and notifyInternal cast the
     * slots back to these types, so moving a value to another slot makes them fail with a
     * ClassCastException.
     */
    constructor(
        contextModule: com.rudderstack.android.ruddermetricsreporterandroid.internal.di.a_2,
        configuration: ReporterConfiguration,
        configModule: com.rudderstack.android.ruddermetricsreporterandroid.internal.di.a_2,
        collectorModule: com.rudderstack.android.ruddermetricsreporterandroid.internal.i_2,
        storage: com.rudderstack.android.ruddermetricsreporterandroid.internal.l,
        jsonAdapter: GsonAdapter,
        memoryTrimState: com.rudderstack.android.ruddermetricsreporterandroid.internal.error.f,
        enabled: Boolean,
    ) {
        kind = 5
        // The task runner in tenth runs the startup task below and is also used by notify, which
        // calls its a() after each report.
        val backgroundTasks = com.rudderstack.android.ruddermetricsreporterandroid.internal.d_2()
        this.tenth = backgroundTasks

        val context = contextModule.b as Context
        this.third = context

        // notifyInternal reads this flag on every report; while it is false, events are still
        // filled in but nothing is serialized or stored.
        this.twelfth = AtomicBoolean(enabled)

        this.seventh = memoryTrimState
        this.eighth = jsonAdapter

        val reporterConfig = configModule.b as com.rudderstack.android.ruddermetricsreporterandroid.internal.error.e_2
        this.first = reporterConfig
        // The logger comes from the reporter configuration and is the same one given to the
        // breadcrumb state below and to the uncaught exception handler.
        val logger = reporterConfig.e
        this.ninth = logger

        // A context that is not an Application only triggers a warning; startup continues with the
        // context as given.
        if (context !is Application) {
            logger.warn(
                """You should initialize Bugsnag from the onCreate() callback of your Application subclass, as this guarantees errors are captured as early as possible. If a custom Application subclass is not possible in your app then you should suppress this warning by passing the Application context instead: Bugsnag.start(context.getApplicationContext()). For further info see: https://docs.bugsnag.com/platforms/android/#basic-configuration"""
            )
        }

        ArrayList<Any?>()

        // notifyInternal later reads b, d and e of this state to copy the breadcrumbs, and adds
        // the error breadcrumb through its i().
        val breadcrumbState = com.rudderstack.android.ruddermetricsreporterandroid.internal.error.a_2(
            reporterConfig.f_2,
            reporterConfig.e
        )

        // The configured metadata is wrapped in a new MetadataStore and state; notify later reads
        // its b and merges it with the metadata of each call.
        val store = (configuration.metadataState as com.rudderstack.android.ruddermetricsreporterandroid.internal.error.g).b.toMap()
        val metadata = MetadataStore(store)
        val metadataState = com.rudderstack.android.ruddermetricsreporterandroid.internal.error.g(metadata)
        this.sixth = breadcrumbState
        this.second = metadataState

        val contextIO = TaskType.IO

        // Runs an IndexedRunnable over the collector module on the IO queue and blocks until it
        // ends; runCatching swallows any failure, including a failed or interrupted get, so
        // startup goes on without it.
        runCatching {
            val runnable = IndexedRunnable(collectorModule, 28)
            val callable = Executors.callable(runnable)
            backgroundTasks.b(contextIO, callable).get()
        }

        // These values are read only after the task above has finished or failed; notifyInternal
        // casts fifth back to the app collector and fourth to the device collector.
        this.fifth = collectorModule.g.value as com.rudderstack.android.ruddermetricsreporterandroid.internal.a_2

        val deviceCollector = collectorModule.i.value as com.rudderstack.android.ruddermetricsreporterandroid.internal.q_2
        this.fourth = deviceCollector

        this.eleventh = storage

        val errorBuilder = com.rudderstack.android.ruddermetricsreporterandroid.internal.error.d_2(
            this,
            ninth as Logger
        )
        // The limit is written while holding the lock on storage.f_2 itself, so the write does not
        // interleave with other code that synchronizes on that object.
        val errorLimit = configuration.errorLimit
        synchronized(storage.f_2) {
            storage.f_2.set(errorLimit)
        }
        // From here every uncaught exception on a thread without its own handler goes to
        // errorBuilder, which holds this reporter and its logger; this call replaces the previous
        // default handler.
        Thread.setDefaultUncaughtExceptionHandler(errorBuilder)

        // Two callbacks on this reporter, told apart by 0 and 1, go with the device collector into
        // the component callbacks object that is registered on the context below.
        val lambdaProviderS = ReporterCallback(
            this,
            0
        )
        val lambdaProviderL = ReporterCallback(
            this,
            1
        )

        val callback = com.rudderstack.android.ruddermetricsreporterandroid.internal.f(
            deviceCollector,
            lambdaProviderS,
            lambdaProviderL
        )
        (third as Context).registerComponentCallbacks(callback)

        (ninth as Logger).logStarted()
    }
    /**
     * Session-builder role: only the kind is set and ignoreInvalidHeader is not used; every
     * required slot must be assigned before build is called, or build throws.
     */
    constructor(ignoreInvalidHeader: Boolean) {
        kind = 4
    }
    fun build(): Session {
        // Collects the name of every required slot that is null, so a single exception lists them
        // all: with identifier and app missing, missing becomes " identifier app" and the message
        // reads "Missing required properties: identifier app". Slots third, fifth and eighth to
        // eleventh are optional and may stay null.
        var missing = ""
        if (first == null) {
            missing += " generator"
        }
        if (second == null) {
            missing += " identifier"
        }
        if (fourth == null) {
            missing = ConcatUtils.concatTwo(missing, " startedAt")
        }
        if (sixth == null) {
            missing = ConcatUtils.concatTwo(missing, " crashed")
        }
        if (seventh == null) {
            missing = ConcatUtils.concatTwo(missing, " app")
        }
        if (twelfth == null) {
            missing = ConcatUtils.concatTwo(missing, " generatorType")
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        // Casts run only after the null checks pass, so a slot holding the wrong type fails here
        // with ClassCastException instead of being listed as missing.
        return Session(
            first as String,
            second as String,
            third as String?,
            fourth as Long,
            fifth as Long?,
            sixth as Boolean,
            seventh as SessionApp,
            eighth as SessionUser?,
            ninth as SessionOs?,
            tenth as SessionDevice?,
            eleventh as List<Any>?,
            twelfth as Int
        )
    }
    /**
     * Copies the slots into a new ShapeModel without checks, so a null slot becomes a null corner,
     * size or edge; after the kind 4 constructor it yields four RoundedCorner corners, four zero
     * sizes and four Edge(0) sides.
     */
    fun toSnapshot(): ShapeModel {
        val snapshot = ShapeModel(0)
        snapshot.topLeftCorner = first as Corner?
        snapshot.topRightCorner = second as Corner?
        snapshot.bottomRightCorner = third as Corner?
        snapshot.bottomLeftCorner = fourth as Corner?
        snapshot.topLeftSize = fifth as CornerSize?
        snapshot.topRightSize = sixth as CornerSize?
        snapshot.bottomRightSize = seventh as CornerSize?
        snapshot.bottomLeftSize = eighth as CornerSize?
        snapshot.topEdge = ninth as Edge?
        snapshot.rightEdge = tenth as Edge?
        snapshot.bottomEdge = eleventh as Edge?
        snapshot.leftEdge = twelfth as Edge?
        return snapshot
    }
    /**
     * Builds an ERROR severity reason from the given type and annotation, wraps the throwable, the
     * reporter configuration and the merged metadata into an ErrorEvent, and hands it to
     * notifyInternal before calling a() on the task runner.
     */
    fun notify(throwable: Throwable, metadata: MetadataStore, severityReasonType: String?, annotation: String?) {
        val severity = SeverityReason.create(
            severityReasonType,
            Severity.ERROR,
            annotation
        )
        // The reporter's metadata goes first and the call's metadata second, and
        // MapUtils.mergeMaps receives the two maps in that order.
        val data = arrayOf(
            (second as com.rudderstack.android.ruddermetricsreporterandroid.internal.error.g).b,
            metadata
        )
        val callbacks = data.map { m -> m.toMap() }
        val event = ErrorEvent(
            throwable,
            first as com.rudderstack.android.ruddermetricsreporterandroid.internal.error.e_2,
            severity,
            MetadataStore(MapUtils.mergeMaps(callbacks))
        )
        notifyInternal(event)
        (tenth as com.rudderstack.android.ruddermetricsreporterandroid.internal.d_2).a()
    }
    /**
     * Fills the event with device, app and breadcrumb data. Then, only while the enabled flag is
     * set, it records an error breadcrumb, builds a JSON map and hands it to storage. Each device
     * probe catches its own failures and falls back to false, null or 0, so one failing system
     * call leaves a gap in the report instead of stopping it.
     */
    fun notifyInternal(event: ErrorEvent) {
        val timestamp = Date().time

        val deviceCollector = fourth as com.rudderstack.android.ruddermetricsreporterandroid.internal.q_2

        // A missing future, or any exception while waiting on it, counts as not jailbroken.
        val jailbroken: Boolean = try {
            val rootedFuture = deviceCollector.m
            if (rootedFuture != null) {
                rootedFuture.get() as Boolean
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }

        // Null when the future is absent or get throws.
        val totalMemory = runCatching {
            deviceCollector.n?.get() as Long?
        }.getOrNull()

        val runtimeVersions = deviceCollector.l.toMutableMap()

        // Runs a collector task on the IO queue and blocks for its result; any failure gives 0, so
        // a free disk of 0 may also mean the probe failed.
        val freeDisk = runCatching {
            deviceCollector.e.b(
                TaskType.IO,
                com.rudderstack.android.ruddermetricsreporterandroid.internal.p_2(deviceCollector, 1)
            ).get() as Long
        }.getOrDefault(0L)

        val context = deviceCollector.b
        val activityManager = SystemServices.getActivityManager(context)
        // Prefers ActivityManager's available memory and falls back to reflection below only when
        // no manager is found.
        var freeMemory: Long? = if (activityManager != null) {
            val info = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(info)
            info.availMem
        } else {
            null
        }
        // The reflection fallback calls Process.getFreeMemory; a missing method, a failed invoke
        // or a result that is not a Long leaves freeMemory null.
        if (freeMemory == null) {
            freeMemory = runCatching {
                android.os.Process::class.java.getDeclaredMethod("getFreeMemory").invoke(null) as Long?
            }.getOrNull()
        }

        val orientation = deviceCollector.a()
        val time = Date(timestamp)
        val buildInfo = deviceCollector.c
        val cpuAbis = buildInfo.ninth as Array<String>?

        val deviceData = DeviceData()
        // The JSON block below reads these slots back by position: first ABIs, second jailbroken,
        // third locale, fourth total memory, fifth manufacturer, sixth the value stored under
        // buildValueKey, seventh osName, eighth osVersion, ninth runtime versions, tenth free
        // disk, eleventh free memory, twelfth orientation and thirteenth time. Changing one side
        // means changing the other.
        deviceData.first = cpuAbis
        deviceData.second = jailbroken
        deviceData.third = deviceCollector.k
        deviceData.fourth = totalMemory
        deviceData.fifth = buildInfo.second as String?
        deviceData.sixth = buildInfo.seventh as String?
        deviceData.seventh = "android"
        deviceData.eighth = buildInfo.third as String?
        val versions = LinkedHashMap<Any?, Any?>()
        // Each runtime version value becomes its string form, and the linked map keeps the
        // collector's key order.
        for ((key, value) in runtimeVersions) {
            versions[key] = value.toString()
        }
        deviceData.ninth = versions
        deviceData.tenth = freeDisk
        deviceData.eleventh = freeMemory
        deviceData.twelfth = orientation
        deviceData.thirteenth = time
        event.g = deviceData

        val logger = deviceCollector.f
        val deviceMap = HashMap<String, Any?>()
        try {
            // Registering a null receiver for the sticky BATTERY_CHANGED broadcast returns its
            // last intent without leaving a receiver behind, so nothing needs unregistering.
            val filter = IntentFilter("android.intent.action.BATTERY_CHANGED")
            val intent: Intent? = try {
                context.registerReceiver(null, filter)
            } catch (e: SecurityException) {
                logger.warnWithCause("Failed to register receiver", e)
                null
            } catch (e: RemoteException) {
                logger.warnWithCause("Failed to register receiver", e)
                null
            } catch (e: IllegalArgumentException) {
                logger.warnWithCause("Failed to register receiver", e)
                null
            }
            if (intent != null) {
                // Both extras default to -1 when absent; the level is stored as the fraction level
                // / scale, so level 45 at scale 100 gives 0.45.
                val level = intent.getIntExtra("level", -1)
                val scale = intent.getIntExtra("scale", -1)
                if (level != -1 || scale != -1) {
                    deviceMap["batteryLevel"] = level.toFloat() / scale
                }
                val status = intent.getIntExtra("status", -1)
                // Status 2 and 5 are BatteryManager's charging and full states, and both count as
                // charging.
                deviceMap["charging"] = status == 2 || status == 5
            }
        } catch (e: Exception) {
            logger.warn("Could not get battery status")
        }

        val locationStatus: String? = try {
            // From API 31 it asks LocationManager.isLocationEnabled, and a missing manager means
            // disallowed. Older versions read the allowed-providers setting, where null or empty
            // means disallowed. Any other exception logs a warning and leaves the status null,
            // which is still put under its key.
            if (Build.VERSION.SDK_INT >= 31) {
                val locationManager: LocationManager? = try {
                    context.getSystemService("location") as? LocationManager
                } catch (e: RuntimeException) {
                    null
                }
                if (locationManager == null || !locationManager.isLocationEnabled) {
                    "disallowed"
                } else {
                    "allowed"
                }
            } else {
                val providers = Settings.Secure.getString(context.contentResolver, "location_providers_allowed")
                if (providers == null || providers.length <= 0) {
                    "disallowed"
                } else {
                    "allowed"
                }
            }
        } catch (e: Exception) {
            logger.warn("Could not get locationStatus")
            null
        }
        deviceMap["locationStatus"] = locationStatus
        deviceMap["networkAccess"] = deviceCollector.a.E()
        deviceMap["brand"] = buildInfo.eighth as String?
        val buildValueKey = StringPool.deviceMapKey
        deviceMap[buildValueKey] = buildInfo.seventh as String?
        deviceMap["osVersion"] = buildInfo.third as String?
        deviceMap["manufacturer"] = buildInfo.second as String?
        deviceMap["apiLevel"] = buildInfo.first as Int?
        deviceMap["osBuild"] = buildInfo.sixth as String?
        deviceMap["fingerprint"] = buildInfo.fourth as String?
        deviceMap[njvlWZdFwgqt.BQlWwHNDHuFau] = buildInfo.fifth as String?
        deviceMap["cpuAbis"] = buildInfo.ninth as Array<String>?
        deviceMap["screenDensity"] = deviceCollector.h
        deviceMap["dpi"] = deviceCollector.i
        deviceMap["emulator"] = deviceCollector.g
        deviceMap["screenResolution"] = deviceCollector.j
        // This plain map goes into the event under "device", separate from the DeviceData set on
        // event.g that the JSON below reads.
        event.a("device", deviceMap)

        val appCollector = fifth as com.rudderstack.android.ruddermetricsreporterandroid.internal.a_2
        event.f_2 = com.rudderstack.android.ruddermetricsreporterandroid.internal.k_2(3)

        val appMap = HashMap<String, Any?>()
        appMap["name"] = appCollector.f
        val trimState = appCollector.d
        appMap["lowMemory"] = trimState.b
        appMap["memoryTrimLevel"] = trimState.i()
        val appActivityManager = appCollector.c
        // Yields true only when an ActivityManager exists and reports background restriction, and
        // null otherwise, so the key is added only for restricted apps.
        fun backgroundRestricted(): Boolean? =
            if (appActivityManager != null && appActivityManager.isBackgroundRestricted) true else null
        if (backgroundRestricted() != null) {
            appMap["backgroundWorkRestricted"] = backgroundRestricted()
        }
        val processName = appCollector.g
        if (processName != null) {
            appMap["processName"] = processName
        }
        val runtime = Runtime.getRuntime()
        val runtimeTotal = runtime.totalMemory()
        val runtimeFree = runtime.freeMemory()
        // memoryUsage is the heap in use, total minus free: 64 MB total with 16 MB free gives 48
        // MB. memoryLimit is the largest heap the runtime will try to use.
        appMap["memoryUsage"] = runtimeTotal - runtimeFree
        appMap["totalMemory"] = runtimeTotal
        appMap["freeMemory"] = runtimeFree
        appMap["memoryLimit"] = runtime.maxMemory()
        appMap["installerPackage"] = appCollector.h
        if (processName != null) {
            appMap["processName"] = processName
        }
        event.a("app", appMap)

        val breadcrumbState = sixth as com.rudderstack.android.ruddermetricsreporterandroid.internal.error.a_2
        val store = breadcrumbState.d
        val maxBreadcrumbs = breadcrumbState.b
        val breadcrumbs: List<Breadcrumb> = if (maxBreadcrumbs != 0) {
            // Takes the ring buffer index exclusively, then copies the buffer oldest first.
            var tail = -1
            // A value of -1 means another caller holds the index, so this loop retries until it
            // swaps in -1 and gets a real index back.
            while (tail == -1) {
                tail = breadcrumbState.e.getAndSet(-1)
            }
            try {
                val copy = arrayOfNulls<Breadcrumb>(maxBreadcrumbs)
                // With a buffer of 5 and tail 2, copy receives store[2..4] first and then
                // store[0..1]; filterNotNull drops the null entries of a buffer that is not yet
                // full.
                store.copyInto(copy, 0, tail, maxBreadcrumbs)
                store.copyInto(copy, maxBreadcrumbs - tail, 0, tail)
                copy.filterNotNull()
            } finally {
                // finally hands the index back even when a copy throws; otherwise every later
                // reader would spin forever in the loop above.
                breadcrumbState.e.set(tail)
            }
        } else {
            emptyList()
        }
        event.h = breadcrumbs

        // While the flag is false, the event keeps its device, app and breadcrumb data but gets no
        // error breadcrumb and is never serialized or stored.
        if ((twelfth as AtomicBoolean).get()) {
            val callbackState = event.i
            val severityReason = event.b

            // Only the first exception of the event becomes the error breadcrumb; an event with
            // none adds no breadcrumb.
            if (callbackState.isNotEmpty()) {
                val errors = callbackState[0] as com.rudderstack.android.ruddermetricsreporterandroid.internal.error.b_2
                val errorClass = errors.a
                val errorMessageOnly = errors.b

                val metaData = HashMap<String, Any?>().apply {
                    put("errorClass", errorClass)
                    put("message", errorMessageOnly)
                    put("unhandled", severityReason.unhandled.toString())
                    put("severity", (event.b.currentSeverity as Severity).toString())
                }

                val errorReportingBreadcrumb = Breadcrumb(
                    errorClass,
                    BreadcrumbType.ERROR,
                    metaData,
                    Date()
                )
                // The breadcrumb is added after event.h was filled above, so it appears in the
                // breadcrumbs of later reports, not in this one.
                breadcrumbState.i(
                    errorReportingBreadcrumb
                )
            }

            val jsonAdapter = eighth as GsonAdapter

            val device = event.g
            // totalMemory, freeDisk, freeMemory and orientation call toString on nullable values,
            // so an absent value is stored as the text "null" and passes the null filter below.
            // cpuAbi joins the ABIs with commas, for example "arm64-v8a,armeabi-v7a".
            val deviceFields = mapOf<String, Any?>(
                "manufacturer" to device.fifth as String?,
                buildValueKey to device.sixth as String?,
                "osName" to device.seventh as String?,
                "osVersion" to device.eighth as String?,
                "cpuAbi" to (device.first as Array<String>?)?.joinToString(","),
                "jailbroken" to (device.second as Boolean?)?.toString(),
                "locale" to device.third as String?,
                "totalMemory" to (device.fourth as Long?).toString(),
                "runtimeVersions" to (device.ninth as LinkedHashMap<*, *>).toMap()
            )
            val deviceTime = device.thirteenth as Date?
            val deviceJson = deviceFields + mapOf<String, Any?>(
                "freeDisk" to (device.tenth as Long?).toString(),
                "freeMemory" to (device.eleventh as Long?).toString(),
                "orientation" to (device.twelfth as String?).toString(),
                "time" to deviceTime?.let {
                    com.rudderstack.android.ruddermetricsreporterandroid.internal.j_2.a(it)
                }
            )

            val mapOfEvents = mapOf<String, Any?>(
                "exceptions" to callbackState.map {
                    (it as com.rudderstack.android.ruddermetricsreporterandroid.internal.error.b_2).a()
                },
                "severity" to event.b.currentSeverity as Severity,
                "breadcrumbs" to event.h,
                "context" to null,
                "unhandled" to severityReason.unhandled,
                "projectPackages" to event.e,
                "app" to event.f_2,
                "device" to deviceJson,
                "metadata" to event.metadataMap
            )

            // Only top-level null values are removed here, so "context" never reaches Gson.
            val filteredMap = mapOfEvents.filter { (_, value) -> value != null }

            // If the adapter's Gson returns null, the event is logged instead of stored.
            val json = (jsonAdapter.gson as Gson).toJson(filteredMap)
            if (json != null) {
                val errorEntity = ErrorEntity(json)
                (eleventh as com.rudderstack.android.ruddermetricsreporterandroid.internal.l).d(errorEntity)
            } else {
                (ninth as Logger).error(
                    "Rudder Error Collector notifyInternal: Cannot serialize event: $event"
                )
            }
        }
    }
    companion object {
        @JvmStatic
        fun checkCornerType(corner: Corner?) {
            if (corner is RoundedCorner) {
                return
            }
            if (corner is CutCorner) {
                return
            }
        }
    }
