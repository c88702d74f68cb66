/*
 * Pairs an operation name with optional params, giving value equality, hashing and a text form
 * over both.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.Optional

class OperationInput(
  val name: OperationName,
  val params: Optional<Any?>,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OperationInput) return false

    if (name != other.name) return false
    if (params != other.params) return false

    return true
  }

  override fun hashCode(): Int {
    // Computes 31 times the name's hash plus the params' hash, covering the same fields equals
    // checks.
    var result = name.hashCode()
    result = 31 * result + params.hashCode()
    return result
  }

  override fun toString(): String = "OperationInput(name=$name, params=$params)"
}
