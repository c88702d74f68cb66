package ai.moises.data.datainterceptor

/**
 * Links form a chain, and a null next marks the last interceptor.
 */
abstract class ChainDataInterceptor<T>(private val next: ChainDataInterceptor<T>?) {

    abstract suspend fun doIntercept(data: T): T

    // Falls back to this interceptor's result when the next one yields null
    open suspend fun intercept(data: T): T {
        val interceptedData = doIntercept(data)
        return next?.intercept(interceptedData) ?: interceptedData
    }
}
