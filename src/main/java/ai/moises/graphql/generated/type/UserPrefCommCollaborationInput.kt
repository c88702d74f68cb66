/*
 * Carries push and email flags for collaboration communication, each wrapped in Optional so either
 * can be omitted, with value-based equality and hashing.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.Optional

class UserPrefCommCollaborationInput(
  val push: Optional<Boolean?>,
  val email: Optional<Boolean?>,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserPrefCommCollaborationInput) return false

    // Compares the Optional wrappers, so an omitted flag differs from one present as null.
    if (push != other.push) return false
    if (email != other.email) return false

    return true
  }

  override fun hashCode(): Int {
    var result = push.hashCode()
    result = 31 * result + email.hashCode()

    return result
  }

  override fun toString(): String {
    return "UserPrefCommCollaborationInput(push=$push, email=$email)"
  }
}
