package ai.moises.utils

/**
 * Holds only the Status enum, so callers compare against these four values.
 */
object PermissionHelper {

    /**
     * Status of a device permission
     */
    enum class Status {
        GRANTED, DENIED, BLOCKED, NEVER_ASKED
    }
}
