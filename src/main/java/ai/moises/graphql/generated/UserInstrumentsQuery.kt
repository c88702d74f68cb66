/*
 * Describes a GraphQL query with no variables that fetches the current user's id and their
 * instruments, each with an instrument id and a skill level. A client takes the operation text,
 * name and id from this object to send the request, then decodes the JSON reply through adapter()
 * into Data, then User, then Instrument. rootField() gives the same shape as a selection tree
 * rooted at "data".
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.adapter.UserInstrumentsQuery_ResponseAdapter
import ai.moises.graphql.generated.selections.UserInstrumentsQuerySelections
import ai.moises.graphql.generated.type.Query
import com.apollographql.apollo3.api.CustomScalarAdapters

class UserInstrumentsQuery() : com.apollographql.apollo3.api.Query<UserInstrumentsQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * Writes nothing because the operation text declares no variables, so every instance sends an
   * identical request.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = UserInstrumentsQuery_ResponseAdapter.Data.obj()

  // Root field "data", typed by the Query schema type
  override fun rootField(): CompiledField {
    val type = Query.type
    return CompiledField.Builder(name = "data", type = type).selections(UserInstrumentsQuerySelections.root).build()
  }

  /**
   * Any two instances are equal because the class holds no state, and hashCode below returns the
   * class hash to stay consistent with this.
   */
  override fun equals(other: Any?): kotlin.Boolean =
      other != null && other::class == UserInstrumentsQuery::class

  override fun hashCode(): kotlin.Int = UserInstrumentsQuery::class.hashCode()

  data class Data(
    public val user: User?,
  ): com.apollographql.apollo3.api.Query.Data

  data class User(
    public val id: String,
    public val instruments: List<Instrument>?,
  )

  /**
   * Plain class with hand-written equality: two instruments match when both instrumentId and
   * skillLevel are equal, with null equal only to null.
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
      // Example: a null instrumentId and a skillLevel of 3 give 0 * 31 + 3 = 3. Equal instances
      // always produce the same value because equals and hashCode use the same two fields.
      val result = (instrumentId?.hashCode() ?: 0) * 31
      return result + (skillLevel?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "Instrument(instrumentId=" + instrumentId + ", skillLevel=" + skillLevel + ")"
  }

  companion object {
    const val OPERATION_NAME: String = "UserInstrumentsQuery"

    /**
     * Fixed identifier returned by id(), paired with the operation text below.
     */
    const val OPERATION_ID: String =
        "734ce370ac18a0c92839de4858855a7aecd3d3a6349c1e72b85119bcf2c2c1fb"

    val OPERATION_DOCUMENT: String
      get() = "query UserInstrumentsQuery { user { id instruments { instrumentId skillLevel } } }"
  }
}
