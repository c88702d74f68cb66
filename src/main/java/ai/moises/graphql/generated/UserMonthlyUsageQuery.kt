package ai.moises.graphql.generated

import app.billing.MultiAdapter
import json.JsonWriter
import ai.moises.graphql.generated.adapter.UserMonthlyUsageQuery_ResponseAdapter
import ai.moises.graphql.generated.selections.UserMonthlyUsageQuerySelections
import ai.moises.graphql.generated.type.Query
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.T
import com.apollographql.apollo3.api.U_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.k_2

/**
 * Takes no variables and holds no state, so all instances send the same document and compare
 * equal.
 */
class UserMonthlyUsageQuery() : U_2<UserMonthlyUsageQuery.Data> {
  override fun d(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun c(): String = OPERATION_ID

  /**
   * The document declares no variables, so nothing is written.
   */
  override fun e(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun b(): MultiAdapter<Data> = d_2.c(UserMonthlyUsageQuery_ResponseAdapter.Data,
      false)

  // Root field "data", typed by the Query schema type
  override fun a(): k_2 {
    val type = a_2.i(Query.Companion, "data", "name", "type")
    return k_2("data", type, emptyList(), emptyList(), UserMonthlyUsageQuerySelections.root)
  }

  override fun equals(other: Any?): kotlin.Boolean =
      other != null && other::class == UserMonthlyUsageQuery::class

  override fun hashCode(): kotlin.Int = UserMonthlyUsageQuery::class.hashCode()

  /**
   * Every level below Data is nullable, so callers must handle a missing user or subscription.
   */
  data class Data(
    public val user: User?,
  ): T

  data class User(
    public val id: String,
    public val subscription: Subscription?,
  )

  /**
   * Because currentMonthlyUsage is nullable, a missing value must be told apart from a usage of
   * zero.
   */
  data class Subscription(
    public val currentMonthlyUsage: Int?,
  )

  companion object {
    const val OPERATION_NAME: String = "UserMonthlyUsageQuery"

    const val OPERATION_ID: String =
        "37ca880bc2822b78c9c7c6d6387a323232e45ed807db32d6d8c7e1c90ebf00a5"

    val OPERATION_DOCUMENT: String
      get() = "query UserMonthlyUsageQuery { user { id subscription { currentMonthlyUsage } } }"
  }
}
