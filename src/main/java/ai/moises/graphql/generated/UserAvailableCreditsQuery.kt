package ai.moises.graphql.generated

import app.billing.MultiAdapter

import H2.RWj.MPqQEyqJoNkJO

import json.JsonWriter

import ai.moises.graphql.generated.adapter.UserAvailableCreditsQuery_ResponseAdapter
import ai.moises.graphql.generated.selections.UserAvailableCreditsQuerySelections
import ai.moises.graphql.generated.type.Query

import androidx.privacysandbox.ads.adservices.java.internal.a_2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.T
import com.apollographql.apollo3.api.U_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.k_2

class UserAvailableCreditsQuery : U_2<UserAvailableCreditsQuery.Data> {
  override fun c(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun d(): String = "query UserAvailableCreditsQuery { user { id subscription { availableCredits } } }"

  override fun b(): MultiAdapter<Data> = d_2.c(UserAvailableCreditsQuery_ResponseAdapter.Data, false)

  override fun e(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This query has no variables to write.
  }

  override fun a(): k_2 {
    val type = a_2.i(Query.Companion, "data", "name", "type")
    return k_2("data", type, emptyList(), emptyList(), UserAvailableCreditsQuerySelections.root)
  }

  /**
   * With no variables, all instances are interchangeable: equality compares only the runtime
   * class, and hashCode uses the class's hash so equal instances hash alike.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == UserAvailableCreditsQuery::class.java

  override fun hashCode(): Int = UserAvailableCreditsQuery::class.hashCode()

  class Data(
    val user: User?
  ) : T {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (user != other.user) return false
      return true
    }

    override fun hashCode(): Int {
      // user is nullable; a null user hashes to 0.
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
      // subscription may be null and then contributes 0, while id is never null.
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
      // Null and zero credits both hash to 0 but stay unequal under equals.
      var result = availableCredits.hashCode()
      return result
    }

    /**
     * A null availableCredits is appended as the text "null".
     */
    override fun toString(): String = StringBuilder(MPqQEyqJoNkJO.mlb).append(availableCredits).append(")").toString()
  }

  companion object {
    const val OPERATION_ID: String = "8c4fc86196d6c47335a8e93d2fafc615b7c16826dd98c93813c3ec0015a43310"

    const val OPERATION_NAME: String = "UserAvailableCreditsQuery"
  }
}
