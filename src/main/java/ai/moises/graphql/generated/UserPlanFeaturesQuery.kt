package ai.moises.graphql.generated

import app.billing.MultiAdapter
import json.JsonWriter
import ai.moises.graphql.generated.adapter.UserPlanFeaturesQuery_ResponseAdapter
import ai.moises.graphql.generated.selections.UserPlanFeaturesQuerySelections
import ai.moises.graphql.generated.type.Query
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.T
import com.apollographql.apollo3.api.U_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.k_2
import org.json.JSONObject

/**
 * User here has no id field, only subscription, matching the selection in the document.
 */
class UserPlanFeaturesQuery() : U_2<UserPlanFeaturesQuery.Data> {
  override fun d(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun c(): String = OPERATION_ID

  /**
   * The document declares no variables, so nothing is written.
   */
  override fun e(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun b(): MultiAdapter<Data> = d_2.c(UserPlanFeaturesQuery_ResponseAdapter.Data,
      false)

  // Root field "data", typed by the Query schema type
  override fun a(): k_2 {
    val type = a_2.i(Query.Companion, "data", "name", "type")
    return k_2("data", type, emptyList(), emptyList(), UserPlanFeaturesQuerySelections.root)
  }

  override fun equals(other: Any?): kotlin.Boolean =
      other != null && other::class == UserPlanFeaturesQuery::class

  override fun hashCode(): kotlin.Int = UserPlanFeaturesQuery::class.hashCode()

  data class Data(
    public val user: User?,
  ): T

  data class User(
    public val subscription: Subscription?,
  )

  /**
   * planFeatures arrives as an untyped JSONObject, and this class checks none of its keys.
   */
  data class Subscription(
    public val planFeatures: JSONObject?,
  )

  companion object {
    const val OPERATION_NAME: String = "UserPlanFeaturesQuery"

    const val OPERATION_ID: String =
        "a083f7f7fa12223643734fa30ea5158aa4c69c4446f87296c207ac02b747d3bf"

    /**
     * The selection in this text must match the nesting of the data classes above.
     */
    val OPERATION_DOCUMENT: String
      get() = "query UserPlanFeaturesQuery { user { subscription { planFeatures } } }"
  }
}
