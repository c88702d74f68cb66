// Library roles of the merged class ServiceHolder, kept apart from its view binding role. Each
// repeats code of a library on the class path (Retrofit.Builder, the kotlin-reflect annotation
// argument visitor, the RudderStack metrics reporter setup, androidx FontRequest, a
// kotlinx.serialization module), which the library provides itself, so this file stays out of
// the build (tools/not-compiling.txt).
package network

import ai.moises.data.dao.NotificationUtils
import ai.moises.scalaui.component.dialog.dialogcomponent.header.HeaderView
import app.error.report.ErrorReporter
import app.telemetry.MetricsStore
import androidx.viewbinding.ViewBinding as RootBinding
import exportoption.ExportOptionSelectorBinding
import metrics.MetricsCollector
import sections.GetSelectedSectionsInteractorImpl
import sync.SyncerWrapper
import verifyemail.VerifyEmailBinding
import android.app.Application
import android.content.Context
import android.util.Base64
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.apollographql.apollo3.api.B_2
import com.rudderstack.android.ruddermetricsreporterandroid.LibraryMetadata
import com.rudderstack.android.ruddermetricsreporterandroid.internal.d_2
import com.rudderstack.android.ruddermetricsreporterandroid.internal.di.c_2
import com.rudderstack.android.ruddermetricsreporterandroid.internal.error.f
import com.rudderstack.android.ruddermetricsreporterandroid.internal.i_2
import com.rudderstack.android.ruddermetricsreporterandroid.internal.l
import com.rudderstack.android.ruddermetricsreporterandroid.internal.o_2
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.Executors
import kotlin.collections.G_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.p_2
import kotlin.reflect.jvm.internal.impl.name.h_2
import okhttp3.q_2
import okhttp3.r
import okhttp3.y_2
import retrofit2.F_2
import retrofit2.L_2
import retrofit2.s_2

    /**
     * Kind 3 sets up the builder role: fourth and fifth start as empty lists, which buildRetrofit
     * reads as the converter and adapter factory lists, and first holds platform. second stays
     * unset, so buildRetrofit falls back to a new y_2. third also stays unset until setBaseUrl
     * fills it.
     */
    constructor() {
        kind = 3
        val platform = F_2.b
        fourth = ArrayList<Any?>()
        fifth = ArrayList<Any?>()
        first = platform
    }
    /**
     * Kind 1 puts visitor in both first and second. first is where r, s, t, u and x forward their
     * calls, and q() notifies second. third receives the finished argument from q(), fourth is the
     * argument's name, and fifth is the list that q() builds the value from.
     */
    constructor(
        visitor: ExportOptionSelectorBinding?,
        argumentVisitor: ExportOptionSelectorBinding?,
        name: h_2?,
        annotations: ArrayList<*>?
    ) {
        kind = 1
        second = visitor
        third = argumentVisitor
        fourth = name
        fifth = annotations
        first = visitor
    }
    /**
     * Kind 6 builds the metrics reporter from one contextModule and one configuration. The
     * reservoir, upload mediator, syncer, scheduler, collector and error reporter are wired
     * together here, and each one is built before the objects that take it.
     */
    constructor(
        context: Application,
        baseUrl: String,
        configuration: MetricsStore,
        jsonAdapter: NotificationUtils,
        debug: Boolean,
        trackLifecycle: Boolean
    ) {
        kind = 6
        val contextModule = com.rudderstack.android.ruddermetricsreporterandroid.internal.di.a_2(context)
        val networkExecutor = Executors.newCachedThreadPool()
        val backgroundTaskService = d_2()
        // The same memoryTrimState goes to both the i_2 instance and the ErrorReporter, so the two
        // share it.
        val memoryTrimState = f(1)
        val configModule = com.rudderstack.android.ruddermetricsreporterandroid.internal.di.a_2(contextModule, configuration)
        val applicationContext = contextModule.b as Context
        val reservoir = l(applicationContext, false)
        val uploadMediator = GetSelectedSectionsInteractorImpl(configModule, baseUrl, jsonAdapter, networkExecutor, true)
        val errorConfigModule = com.rudderstack.android.ruddermetricsreporterandroid.internal.di.a_2(contextModule, configuration)
        // configuration.primaryStore must really be a LibraryMetadata, or this cast throws. The
        // syncer reads from the same reservoir that the MetricsCollector below is given.
        val syncer = o_2(reservoir, uploadMediator, configuration.primaryStore as LibraryMetadata)
        val scheduler = B_2(applicationContext, SyncerWrapper(syncer))
        val metrics = androidx.core.view.l(MetricsCollector(reservoir, debug), syncer)
        val errorReporter = ErrorReporter(
            contextModule,
            configuration,
            errorConfigModule,
            i_2(contextModule, errorConfigModule, c_2(contextModule), backgroundTaskService, scheduler, memoryTrimState),
            reservoir,
            jsonAdapter,
            memoryTrimState,
            trackLifecycle
        )
        // All five fields are assigned before u() is called on the scheduler. That call therefore
        // runs last, on an object that is already fully wired.
        first = metrics
        second = errorReporter
        third = syncer
        fourth = scheduler
        fifth = backgroundTaskService
        (fourth as B_2).u()
    }
    /**
     * Kind 5 holds a font request. fifth joins authority, package and query with hyphens, so
     * ("p.auth", "p.pkg", "q=A") gives "p.auth-p.pkg-q=A". A null query turns into the text
     * "null", as Kotlin string templates do.
     */
    constructor(providerAuthority: String, providerPackage: String, query: String?, certificates: List<*>) {
        kind = 5
        first = providerAuthority
        second = providerPackage
        third = query
        fourth = certificates
        fifth = "$providerAuthority-$providerPackage-$query"
    }
    /**
     * Kind 2 keeps the five serializer maps in the order they are passed, first to fifth.
     */
    constructor(
        class2ContextualFactory: Map<*, *>,
        polyBase2Serializers: Map<*, *>,
        polyBase2DefaultSerializerProvider: Map<*, *>,
        polyBase2NamedSerializers: Map<*, *>,
        polyBase2DefaultDeserializerProvider: Map<*, *>
    ) {
        kind = 2
        first = class2ContextualFactory
        second = polyBase2Serializers
        third = polyBase2DefaultSerializerProvider
        fourth = polyBase2NamedSerializers
        fifth = polyBase2DefaultDeserializerProvider
    }
    /**
     * A null baseUrl throws NullPointerException with the message "baseUrl == null". Otherwise the
     * parsed URL must have an empty last path segment: a path "/api/" passes, but "/api" throws
     * IllegalArgumentException. Only after that check is the parsed value stored in third.
     */
    fun setBaseUrl(baseUrl: String?) {
        Objects.requireNonNull(baseUrl, "baseUrl == null")
        val builder = q_2()
        builder.d(null, baseUrl)
        val parsed = builder.a()
        val segments = parsed.f
        if ("" != segments[segments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $parsed")
        }
        third = parsed
    }
    /**
     * This needs setBaseUrl to have run first; without it, third is null and the call throws
     * IllegalStateException.
     */
    fun buildRetrofit(): L_2 {
        if ((third as r?) == null) {
            throw IllegalStateException("Base URL required.")
        }
        val c = second as y_2?
        val okHttpClient = c ?: y_2()
        val callbackExecutor = (first as F_2).a()
        // The copy means the built result does not change if fifth is changed later. Two default
        // adapters are added after the caller's own: retrofit2.h_2.a and one bound to
        // callbackExecutor.
        val adapterFactories = ArrayList<Any?>(fifth as ArrayList<*>)
        val executorAdapter = retrofit2.l(callbackExecutor)
        adapterFactories.addAll(Arrays.asList<retrofit2.d_2>(retrofit2.h_2.a, executorAdapter))
        val converterFactories = fourth as ArrayList<*>
        // The capacity is size + 2 because exactly two defaults are added. builtInConverters goes
        // first and s_2.a goes last, so the caller's converters sit between them.
        val converterFactoriesPlusDefaults = ArrayList<Any?>(converterFactories.size + 2)
        val builtInConverters = retrofit2.b_2()
        builtInConverters.a = true
        converterFactoriesPlusDefaults.add(builtInConverters)
        converterFactoriesPlusDefaults.addAll(converterFactories)
        converterFactoriesPlusDefaults.addAll(Collections.singletonList(s_2.a))

        return L_2(
            okHttpClient,
            third as r,
            Collections.unmodifiableList(converterFactoriesPlusDefaults),
            Collections.unmodifiableList(adapterFactories),
            callbackExecutor
        )
    }
    /**
     * This works only with the kind 1 layout. It notifies second, builds the value from fifth, and
     * then puts that value into third under the name held in fourth. On any other kind the casts
     * fail.
     */
    override fun q() {
        (second as ExportOptionSelectorBinding).q()
        val annotationValue = kotlin.reflect.jvm.internal.impl.resolve.constants.a_2(
            G_2.i0(fifth as ArrayList<*>) as kotlin.reflect.jvm.internal.impl.descriptors.annotations.b_2
        )
        val name = fourth as h_2
        (third as ExportOptionSelectorBinding).putArgument(name, annotationValue)
    }
    /**
     * This and the other overrides below forward their arguments unchanged to first, the visitor
     * stored by the kind 1 constructor.
     */
    override fun r(name: h_2?, value: kotlin.reflect.jvm.internal.impl.resolve.constants.f) {
        (first as ExportOptionSelectorBinding).r(name, value)
    }
    override fun s(name: h_2?, value: Any?) {
        (first as ExportOptionSelectorBinding).s(name, value)
    }
    override fun t(classId: kotlin.reflect.jvm.internal.impl.name.b_2, name: h_2?): p_2? {
        return (first as ExportOptionSelectorBinding).t(classId, name)
    }
    /**
     * Only kind 5 gets its own text; every other kind uses super.toString(). Each certificate set
     * is written as " [" followed by each certificate Base64-encoded with flag 0 and quoted, then
     * " ]". The text ends with "}mCertificatesArray: 0". With no certificates the result is
     * "...mCertificates:}mCertificatesArray: 0".
     */
    override fun toString(): String {
        when (kind) {
            5 -> {
                val builder = StringBuilder()
                builder.append(
                    "FontRequest {mProviderAuthority: " + (first as String) + ", mProviderPackage: " +
                        (second as String) + ", mQuery: " + (third as String?) + ", mCertificates:"
                )
                var i = 0
                while (true) {
                    val certificates = fourth as List<*>
                    if (i >= certificates.size) {
                        return builder.append("}mCertificatesArray: 0").toString()
                    }
                    builder.append(" [")
                    val certificateSet = certificates[i] as List<*>
                    for (j in 0 until certificateSet.size) {
                        builder.append(" \"")
                        // Flag 0 is Base64.DEFAULT, which adds line breaks to the encoded text, so
                        // long certificates span several lines inside their quotes.
                        builder.append(Base64.encodeToString(certificateSet[j] as ByteArray, 0))
                        builder.append("\"")
                    }
                    builder.append(" ]")
                    i++
                }
            }
            else -> return super.toString()
        }
    }
    override fun u(
        name: h_2?,
        enumClassId: kotlin.reflect.jvm.internal.impl.name.b_2,
        enumEntryName: h_2
    ) {
        (first as ExportOptionSelectorBinding).u(name, enumClassId, enumEntryName)
    }
    override fun x(name: h_2?): kotlin.reflect.jvm.internal.impl.load.kotlin.q_2? {
        return (first as ExportOptionSelectorBinding).x(name)
    }

    /**
     * Kind 4 keeps the binding in first. It starts second and fourth as empty hash maps and third
     * as an empty hash set, and leaves fifth unset.
     */
    constructor(binding: VerifyEmailBinding?) {
        kind = 4
        first = binding
        second = HashMap<Any?, Any?>()
        third = HashSet<Any?>()
        fourth = HashMap<Any?, Any?>()
    }
