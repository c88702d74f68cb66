/*
 * Holds two fixed settings, a display count of 3 and a day interval of 0.0, with equality, hashing
 * and text built from both.
 */
package ai.moises.data.model.featureconfig

class CollaborationNotificationRequestConfig {

    val displayCount = 3
    val timeIntervalDays = 0.0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CollaborationNotificationRequestConfig) return false

        if (displayCount != other.displayCount) return false
        // Uses compareTo rather than != on the Double, so NaN equals NaN and 0.0 differs from
        // -0.0, which matches how Double.hashCode treats them.
        if (timeIntervalDays.compareTo(other.timeIntervalDays) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = displayCount
        result = 31 * result + timeIntervalDays.hashCode()
        return result
    }

    override fun toString(): String {
        return "CollaborationNotificationRequestConfig(displayCount=$displayCount, timeIntervalDays=$timeIntervalDays)"
    }

}
