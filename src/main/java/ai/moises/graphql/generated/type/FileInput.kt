/*
 * Models a GraphQL file input with value equality, hashing and a text form, each covering the four
 * constructor fields plus duration.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.Optional

class FileInput(
  val provider: FileProvider,
  val input: String,
  val tempLocation: String,
  val name: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FileInput) return false

    if (provider != other.provider) return false
    if (input != other.input) return false
    if (tempLocation != other.tempLocation) return false
    if (name != other.name) return false
    if (duration != other.duration) return false

    return true
  }

  override fun hashCode(): Int {
    // Folds the fields in the order equals checks them, scaling the running total by 31 at each
    // step.
    var result = provider.hashCode()
    result = 31 * result + input.hashCode()
    result = 31 * result + tempLocation.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + duration.hashCode()
    return result
  }

  override fun toString(): String =
    "FileInput(provider=$provider, input=$input, tempLocation=$tempLocation, name=$name, duration=$duration)"

  /**
   * Always starts as Optional.Absent, since no constructor parameter sets it.
   */
  val duration: Optional<Any?> = Optional.Absent
}
