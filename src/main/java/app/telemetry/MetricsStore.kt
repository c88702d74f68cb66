/*
 * Keeps a capacity, a flush limit and several untyped container slots. One of two constructors
 * fills them: either with empty SparseArray containers and caller-given limits, or with library
 * metadata and the fixed limits 100 and 1000.
 */
package app.telemetry

import android.util.SparseArray
import com.rudderstack.android.ruddermetricsreporterandroid.LibraryMetadata
import com.rudderstack.android.ruddermetricsreporterandroid.internal.error.g
import com.rudderstack.android.ruddermetricsreporterandroid.internal.k_2
import reporting.ErrorHandlerSettings

class MetricsStore {

    @JvmField val capacity: Int
    @JvmField val flushLimit: Int

    @JvmField var primaryStore: Any?
    @JvmField val errorHandler: Any?
    @JvmField var eventStore: Any? = null
    @JvmField var defaultSettings: Any? = null
    @JvmField var pendingStore: Any? = null
    @JvmField var excludedKeys: Any? = null
    @JvmField var ignoredKeys: Any? = null

    /**
     * Gives five slots their own fresh empty SparseArray; excludedKeys and ignoredKeys stay null
     * on this path.
     */
    constructor(capacity: Int, flushLimit: Int) {
        this.capacity = capacity
        this.flushLimit = flushLimit
        primaryStore = SparseArray<Any>()
        errorHandler = SparseArray<Any>()
        eventStore = SparseArray<Any>()
        defaultSettings = SparseArray<Any>()
        pendingStore = SparseArray<Any>()
    }

    /**
     * On this path eventStore and pendingStore stay null, so readers of those fields have to
     * handle both construction paths.
     */
    constructor(libraryMetadata: LibraryMetadata) {
        primaryStore = libraryMetadata
        errorHandler = g(ErrorHandlerSettings())
        defaultSettings = k_2.b
        capacity = 100
        flushLimit = 1000
        // Both key sets start out empty.
        excludedKeys = emptySet<Any>()
        // ignoredKeys refers to the very same set instance as excludedKeys.
        ignoredKeys = excludedKeys
    }
}
