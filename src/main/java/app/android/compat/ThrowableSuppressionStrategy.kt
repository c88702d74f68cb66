/*
 * Attaches and reads suppressed exceptions, choosing the mechanism by the SDK level read through
 * reflection. When that level is known and below 19, both methods delegate to the base strategy;
 * otherwise they use Throwable's own suppressed-exception support.
 */
package app.android.compat

import com.apollographql.apollo3.exception.ApolloCompositeException
import platform.BaseSuppressionStrategy
import java.lang.reflect.InvocationTargetException
import kotlin.collections.r

open class ThrowableSuppressionStrategy : BaseSuppressionStrategy {

    constructor() : super(0)

    constructor(i: Int) : super(0)

    // Below API 19 the base implementation is used
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkVersion = AndroidSdkVersion.sdkVersion
        if (sdkVersion != null && sdkVersion < 19) {
            super.addSuppressed(cause, exception)
            return
        }
        cause.addSuppressed(exception)
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    final override fun getSuppressed(exception: ApolloCompositeException): List<Throwable> {
        // A null level, from a failed reflective read or a non-positive value, falls through to
        // exception.suppressed as on newer levels.
        val sdkVersion = AndroidSdkVersion.sdkVersion
        if (sdkVersion != null && sdkVersion < 19) return super.getSuppressed(exception)
        val result = exception.suppressed
        return r.c(result)
    }
}
