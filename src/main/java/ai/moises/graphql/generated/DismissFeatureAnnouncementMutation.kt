/*
 * Describes the dismissAnnouncement GraphQL mutation, which takes an announcement id and an
 * optional list of announcement elements and returns a Boolean. Apollo reads the name, document
 * text and id from the companion constants, writes the two variables through the variables
 * adapter, and decodes the reply with the response adapter into Data. rootField() pairs the
 * Mutation root type with the generated selections to describe that reply.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.adapter.DismissFeatureAnnouncementMutation_ResponseAdapter
import ai.moises.graphql.generated.adapter.DismissFeatureAnnouncementMutation_VariablesAdapter
import ai.moises.graphql.generated.selections.DismissFeatureAnnouncementMutationSelections
import ai.moises.graphql.generated.type.AnnouncementElement
import ai.moises.graphql.generated.type.Mutation
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.obj

/**
 * elements mirrors [AnnouncementElement!]: the list itself may be absent or null, but each element
 * in it must be non-null. id carries the ID! scalar as a String.
 */
data class DismissFeatureAnnouncementMutation(val id: String, val elements: Optional<List<AnnouncementElement>?>) : com.apollographql.apollo3.api.Mutation<DismissFeatureAnnouncementMutation.Data> {
  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    DismissFeatureAnnouncementMutation_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = DismissFeatureAnnouncementMutation_ResponseAdapter.Data.obj(false)

  override fun rootField(): CompiledField {
      // Type of the root "data" field
      val fields = Mutation.type
      val selections = DismissFeatureAnnouncementMutationSelections.root
     return CompiledField.Builder(name = "data", type = fields).selections(selections).build()
  }

  data class Data(
    val dismissAnnouncement: Boolean
  ) : com.apollographql.apollo3.api.Mutation.Data

  companion object {
    const val OPERATION_ID: String = "fb1e57dc5f96ec34483f2959f28aa618a905f7568e5f2bdbd9084cd0ec9d1995"

    val OPERATION_DOCUMENT: String
      get() = "mutation DismissFeatureAnnouncement(\$id: ID!, \$elements: [AnnouncementElement!]) { dismissAnnouncement(id: \$id, elements: \$elements) }"

    /**
     * The name has no Mutation suffix because it matches the operation name inside
     * OPERATION_DOCUMENT, not the class name.
     */
    const val OPERATION_NAME: String = "DismissFeatureAnnouncement"
  }
}
