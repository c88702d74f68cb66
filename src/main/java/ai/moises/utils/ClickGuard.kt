package ai.moises.utils

/** The time of the last click that the search screen's click listeners let through. */
object ClickGuard {
    @JvmField
    var lastCheckTime: Long = 0L
}
