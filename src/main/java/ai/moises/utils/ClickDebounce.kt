package ai.moises.utils

/**
 * The time of the last click that DebouncedClickListener saw, shared by all its listeners.
 */
object ClickDebounce {
    @JvmStatic
    var lastClickTime: Long = 0L
}
