package ai.moises.analytics

import android.os.Bundle

/**
 * Base of every analytics event: the name the clients log it under and its parameters. Java
 * events write `params`, Kotlin events `bundle`: both are the same Bundle. The category tells the
 * group the event belongs to and is not sent.
 */
abstract class AnalyticsEvent @JvmOverloads constructor(
    private val eventName: String,
    @JvmField val category: Int = 0,
) : AbstractEvent() {
    @JvmField
    val params: Bundle = Bundle()

    val bundle: Bundle
        get() = params

    override fun getName(): String = eventName
}
