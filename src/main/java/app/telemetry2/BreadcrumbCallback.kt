/*
 * Two callbacks log device state changes as STATE breadcrumbs on the owner's error reporter and
 * return null. The orientation callback records the old and new values as "from" and "to" metadata
 * on every call. The trim callback stores the foreground flag, adds a "Trim Memory" breadcrumb
 * only when the trim level changes, and throws when trimMetrics.a holds any entry.
 */
package app.telemetry2

import ai.moises.analytics.AnalyticsUtils
import app.error.report.ErrorReporter

import com.rudderstack.android.ruddermetricsreporterandroid.error.Breadcrumb
import com.rudderstack.android.ruddermetricsreporterandroid.error.BreadcrumbType

import java.util.Collections
import java.util.Date
import java.util.HashMap

import kotlin.jvm.functions.Function2

internal class BreadcrumbCallback(private val owner: ErrorReporter): Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val previous = p1 as String?
        val next = p2 as String?
        val metaData = HashMap<String, String?>()
        // Either value may be null, which HashMap accepts.
        metaData["from"] = previous
        metaData["to"] = next
        owner.breadcrumbs.i(
            Breadcrumb(
                "Orientation changed", BreadcrumbType.STATE,
                metaData,
                Date()
            )
        )
        return null
    }
}

internal class BreadcrumbTrimCallback(private val owner: ErrorReporter): Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val isForeground = p1 as Boolean?
        val trimLevel = p2 as Int?
        val trimState = owner.trimMetrics
        // A null foreground flag is stored as false.
        trimState.b = isForeground == true
        // Example: with 20 already stored, calls with 20 and then 40 add one breadcrumb, on the
        // 40.
        if (trimState.c != trimLevel) {
            trimState.c = trimLevel
            owner.breadcrumbs.i(
                Breadcrumb(
                    "Trim Memory",
                    BreadcrumbType.STATE,
                    Collections.singletonMap("trimLevel", trimState.i()),
                    Date()
                )
            )
        }

        val callbacks = trimState.a
        if (callbacks.isNotEmpty()) {
            trimState.i()
            // Any registered trim callback ends in an error
            val iterator = callbacks.iterator()
            if (iterator.hasNext()) {
                throw AnalyticsUtils.newClassCastFromIterator(iterator)
            }
        }

        return null
    }
}
