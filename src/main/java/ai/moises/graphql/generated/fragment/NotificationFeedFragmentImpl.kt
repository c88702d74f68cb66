/*
 * Describes the notification feed fragment to the Apollo runtime. rootField builds the
 * NotificationFeedConnection field tree from the shared selections, and adapter supplies the
 * response adapter that converts JSON to NotificationFeedFragment and back.
 */
package ai.moises.graphql.generated.fragment

import com.apollographql.apollo3.api.json.JsonWriter


import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.obj

class NotificationFeedFragmentImpl : Fragment<NotificationFeedFragment> {
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ai.moises.graphql.generated.type.NotificationFeedConnection.type
  )
  .selections(selections =
      ai.moises.graphql.generated.fragment.selections.NotificationFeedFragmentSelections.getSelections())
  .build()

  /**
   * obj(false) wraps the feed adapter so it reads and writes the surrounding JSON object.
   */
  override fun adapter() =
      NotificationFeedFragmentImpl_ResponseAdapter.NotificationFeedFragment.obj(false)

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters
  ) {
    // This fragment has no variables to write.
  }

  /**
   * Instances hold no state, so any two of this class compare equal and share one hash code.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()
}
