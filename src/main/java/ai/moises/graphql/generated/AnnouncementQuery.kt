/*
 * Defines a GraphQL query with no arguments that fetches the list of announcements. The client
 * sends the document or id, serializeVariables writes nothing, and the response adapter builds
 * Data holding one Announcement per returned item.
 */
package ai.moises.graphql.generated

import ai.moises.graphql.generated.adapter.AnnouncementQuery_ResponseAdapter
import ai.moises.graphql.generated.selections.AnnouncementQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import ai.moises.graphql.generated.type.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date
import org.json.JSONObject

class AnnouncementQuery : com.apollographql.apollo3.api.Query<AnnouncementQuery.Data> {
  /**
   * The class has no fields, so any two instances of exactly this class are equal, and comparing
   * javaClass keeps subclasses from matching.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == AnnouncementQuery::class.java

  /**
   * The hash comes from the class alone, so it agrees with equals.
   */
  override fun hashCode(): Int = AnnouncementQuery::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Nothing is written because the query declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = AnnouncementQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ai.moises.graphql.generated.type.Query.type
  )
  .selections(selections = AnnouncementQuerySelections.root)
  .build()

  data class Data(
    val announcement: List<AnnouncementQuery.Announcement>
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * startAt and cmsPayload use Date and JSONObject, which are not built-in GraphQL types, so they
   * are decoded as mapped custom scalars.
   */
  data class Announcement(
    val id: String,
    val startAt: Date,
    val name: String,
    val cmsPayload: JSONObject
  )

  companion object {
    const val OPERATION_ID: String = "e88250c0bbaa1f1fae49a1ec6ca9f1e6309f9d007498d3328af7a86a83b50567"

    val OPERATION_DOCUMENT: String
      get() = "query AnnouncementQuery { announcement { id startAt name cmsPayload } }"

    const val OPERATION_NAME: String = "AnnouncementQuery"
  }
}
