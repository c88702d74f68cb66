package ai.moises.utils

/** The time of the last click that the throttled click listeners let through, shared by all of them. */
object ClickThrottle {
    @JvmField
    var lastClickTime: Long = 0L
}
