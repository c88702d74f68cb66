/*
 * Holds one track reordering as two integers, order and move_to, with value-based equality,
 * hashing and a readable toString.
 */
package ai.moises.graphql.generated.type

/**
 * A track reordering sent by the client with the new order.
 */
class TrackReorderInputV2(
  val order: Int,
  val move_to: Int,
) {
  override fun toString(): String {
    return "TrackReorderInputV2(order=${order}, move_to=${move_to})"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TrackReorderInputV2) return false

    if (order != other.order) return false
    if (move_to != other.move_to) return false

    return true
  }

  /**
   * Folds both fields with the multiplier 31; for example, order 2 and move_to 5 give 31 * 2 + 5 =
   * 67.
   */
  override fun hashCode(): Int {
    var result = order.hashCode()
    result = 31 * result + move_to.hashCode()

    return result
  }
}
