/*
 * Holds a mutable record that links a notification to a setlist, compared by value over its id,
 * notification id and setlist id.
 */
package ai.moises.data.model.notification

public class SetlistNotificationMessage() {
  public var id: Long = 0

  public var notificationId: Long = 0

  public var setlistId: String = ""

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SetlistNotificationMessage) return false

    if (id != other.id) return false
    if (notificationId != other.notificationId) return false
    if (setlistId != other.setlistId) return false

    return true
  }

  /**
   * All three fields are var, so they must not change while an instance is a key in a hash-based
   * collection, or lookups stop finding it.
   */
  public override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + notificationId.hashCode()
    result = 31 * result + setlistId.hashCode()
    return result
  }

  public override fun toString(): String =
      "SetlistNotificationMessage(id=$id, notificationId=$notificationId, setlistId=$setlistId)"

  public companion object
}
