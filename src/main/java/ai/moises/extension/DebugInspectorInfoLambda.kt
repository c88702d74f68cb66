/*
 * Implements a one-argument function whose invoke passes its value to AnalyticsUtils.requireNull
 * and then calls the InspectorInfo overload with null.
 */
package ai.moises.extension

import ai.moises.analytics.AnalyticsUtils
import androidx.compose.ui.platform.InspectorInfo

class DebugInspectorInfoLambda(
    private val lengthInlined: Float
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        AnalyticsUtils.requireNull(value)
        invoke(null as InspectorInfo?)
    }

    fun invoke(it: InspectorInfo?): Unit = throw NullPointerException()
}
