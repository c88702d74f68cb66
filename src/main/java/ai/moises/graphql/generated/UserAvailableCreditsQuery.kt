/*
 * Describes a GraphQL query with no variables that asks for the current user's id and their
 * subscription's availableCredits. The runtime reads the text from document() and writes nothing
 * in serializeVariables. It parses the response through the adapter from adapter() into Data, User
 * and Subscription, where every level is nullable except the user id. Because the query holds no
 * state, every instance equals every other.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj


import H2.RWj.MPqQEyqJoNkJO


import ai.moises.graphql.generated.adapter.UserAvailableCreditsQuery_ResponseAdapter
import ai.moises.graphql.generated.selections.UserAvailableCreditsQuerySelections
import ai.moises.graphql.generated.type.Query


import com.apollographql.apollo3.api.CustomScalarAdapters

class UserAvailableCreditsQuery : com.apollographql.apollo3.api.Query<UserAvailableCreditsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = "query UserAvailableCreditsQuery { user { id subscription { availableCredits } } }"

  override fun adapter(): Adapter<Data> = UserAvailableCreditsQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This query has no variables to write.
  }

  override fun rootField(): CompiledField {
    val type = Query.type
    return CompiledField.Builder(name = "data", type = type).selections(UserAvailableCreditsQuerySelections.__root).build()
  }

  /**
   * Compares runtime classes because there are no fields to compare, so a subclass instance never
   * counts as equal.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == UserAvailableCreditsQuery::class.java

  /**
   * Every instance returns the same class hash, which matches equals treating all instances as
   * equal.
   */
  override fun hashCode(): Int = UserAvailableCreditsQuery::class.hashCode()

  class Data(
    val user: User?
  ) : com.apollographql.apollo3.api.Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (user != other.user) return false
      return true
    }

    override fun hashCode(): Int {
      // A null user hashes to 0 through Kotlin's nullable hashCode(), so a response without a user
      // still hashes without error.
      var result = user.hashCode()
      return result
    }

    override fun toString(): String = "Data(user=$user)"
  }

  class User(
    val id: String,
    val subscription: Subscription?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User) return false
      if (id != other.id) return false
      if (subscription != other.subscription) return false
      return true
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      // Computes 31*idHash + subscriptionHash, where a null subscription contributes 0; for an id
      // hashing to 5 and no subscription, the result is 155.
      result = 31 * result + subscription.hashCode()
      return result
    }

    override fun toString(): String = "User(id=$id, subscription=$subscription)"
  }

  class Subscription(
    val availableCredits: Int?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Subscription) return false
      if (availableCredits != other.availableCredits) return false
      return true
    }

    override fun hashCode(): Int {
      var result = availableCredits.hashCode()
      return result
    }

    /**
     * Starts from the text in MPqQEyqJoNkJO.mlb, then appends availableCredits (printed as "null"
     * when absent) and a closing parenthesis.
     */
    override fun toString(): String = StringBuilder(MPqQEyqJoNkJO.mlb).append(availableCredits).append(")").toString()
  }

  companion object {
    const val OPERATION_ID: String = "8c4fc86196d6c47335a8e93d2fafc615b7c16826dd98c93813c3ec0015a43310"

    const val OPERATION_NAME: String = "UserAvailableCreditsQuery"
  }
}
