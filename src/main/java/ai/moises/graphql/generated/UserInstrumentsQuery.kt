package ai.moises.graphql.generated

import app.billing.MultiAdapter
import json.JsonWriter
import ai.moises.graphql.generated.adapter.UserInstrumentsQuery_ResponseAdapter
import ai.moises.graphql.generated.selections.UserInstrumentsQuerySelections
import ai.moises.graphql.generated.type.Query
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.T
import com.apollographql.apollo3.api.U_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.k_2

/**
 * Takes no variables and holds no state, so every instance sends the same document.
 */
class UserInstrumentsQuery() : U_2<UserInstrumentsQuery.Data> {
  override fun d(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun c(): String = OPERATION_ID

  /**
   * The document declares no variables, so nothing is written.
   */
  override fun e(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun b(): MultiAdapter<Data> = d_2.c(UserInstrumentsQuery_ResponseAdapter.Data,
      false)

  // Root field "data", typed by the Query schema type
  override fun a(): k_2 {
    val type = a_2.i(Query.Companion, "data", "name", "type")
    return k_2("data", type, emptyList(), emptyList(), UserInstrumentsQuerySelections.root)
  }

  /**
   * With no fields, any two instances are equal, and hashCode below agrees by hashing only the
   * class.
   */
  override fun equals(other: Any?): kotlin.Boolean =
      other != null && other::class == UserInstrumentsQuery::class

  override fun hashCode(): kotlin.Int = UserInstrumentsQuery::class.hashCode()

  data class Data(
    public val user: User?,
  ): T

  data class User(
    public val id: String,
    public val instruments: List<Instrument>?,
  )

  /**
   * Equality is hand-written: two instruments match when both instrumentId and skillLevel match,
   * with nulls compared as values.
   */
  class Instrument(
    public val skillLevel: Int?,
    public val instrumentId: String?,
  ) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Instrument) return false
      if (instrumentId != other.instrumentId) return false
      if (skillLevel != other.skillLevel) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      // A null part counts as 0. For example, instrumentId null and skillLevel 3 give 0 * 31 + 3 =
      // 3.
      val result = (instrumentId?.hashCode() ?: 0) * 31
      return result + (skillLevel?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "Instrument(instrumentId=" + instrumentId + ", skillLevel=" + skillLevel + ")"
  }

  companion object {
    const val OPERATION_NAME: String = "UserInstrumentsQuery"

    const val OPERATION_ID: String =
        "734ce370ac18a0c92839de4858855a7aecd3d3a6349c1e72b85119bcf2c2c1fb"

    val OPERATION_DOCUMENT: String
      get() = "query UserInstrumentsQuery { user { id instruments { instrumentId skillLevel } } }"
  }
}
