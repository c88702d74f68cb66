package ai.moises.analytics

/** A handled failure of a task action, reported the same way. */
typealias GenericTaskError = ExceptionEvent

/**
 * Reports an error that the app handled: where it happened and the error's class and message.
 */
open class ExceptionEvent(
    val fragmentName: String,
    val exception: Throwable,
) : AnalyticsEvent("handled_fail") {
    init {
        params.putString("location", fragmentName)
        params.putString("error", exception.javaClass.simpleName)
        params.putString("message", exception.message.orEmpty())
    }

    /** The same report, for a failure state that a screen shows. */
    class HandledFail(fragmentName: String, exception: Throwable) : ExceptionEvent(fragmentName, exception)
}
