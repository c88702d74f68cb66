/*
 * Describes, as Apollo compiled selections, which fields a playlist fragment reads. Each private
 * list is the selection set of one nested object, and a parent field attaches it through
 * selections(...), so __root is the top of a tree that also reaches __tracks, __creator, __guests,
 * __custom and, through __custom, __video. Kotlin runs object property initializers in declaration
 * order, so every child list must be declared above the parent that refers to it; otherwise the
 * parent would capture a null reference. getRoot is the only public way to reach the tree.
 */
package ai.moises.graphql.generated.fragment.selections

import ai.moises.graphql.generated.type.Creator
import ai.moises.graphql.generated.type.Date
import ai.moises.graphql.generated.type.GraphQLBoolean
import ai.moises.graphql.generated.type.GraphQLID
import ai.moises.graphql.generated.type.GraphQLInt
import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.PlaylistCustomProperties
import ai.moises.graphql.generated.type.PlaylistCustomVideo
import ai.moises.graphql.generated.type.PlaylistGuestsConnection
import ai.moises.graphql.generated.type.PlaylistTracksConnection
import ai.moises.graphql.generated.type.PlaylistType
import ai.moises.graphql.generated.type.VideoOrientation

import androidx.compose.foundation.relocation.avwX.BSgcO

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object PlaylistFragmentSelections {
  /**
   * Only the count is selected, so no track items are read here even though the root passes
   * pagination arguments to this field.
   */
  private val __tracks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type.notNull()
    )
    .build()
  )

  /**
   * The id is non-null and the name nullable, so a creator without a name still matches this
   * selection.
   */
  private val __creator: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Both values are wrapped in notNull, so a response that omits either one does not fit this
   * selection.
   */
  private val __guests: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "isFull",
      type = GraphQLBoolean.type.notNull()
    )
    .build()
  )

  /**
   * Selection for each custom video entry: every field is non-null except externalUrl, and
   * orientation is typed by the VideoOrientation enum.
   */
  private val __video: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "thumbnail",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "video",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "duration",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "orientation",
      type = VideoOrientation.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "externalUrl",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Every string here is nullable. The last field takes its name from the constant
   * BSgcO.cnoeibDRjGTV and has type list of non-null PlaylistCustomVideo, so the list itself may
   * be null but its entries may not; those entries use __video.
   */
  private val __custom: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "backgroundUrl",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "backgroundColor",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "logo",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "infoUrl",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "infoTitle",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = BSgcO.cnoeibDRjGTV,
      type = PlaylistCustomVideo.type.notNull().list()
    )
    .selections(__video)
    .build()
  )

  /**
   * The tracks field has arguments. filters.operationName is bound to the variable
   * operationsTypes, so any operation using this fragment has to supply that variable. pagination
   * is fixed at offset 0 and limit 1. Apollo's normalized cache keys a field by its argument
   * values, so a different operationsTypes value gives a separate tracks record. Non-null fields
   * include id, name, tracks, creator, guests and type, while custom is nullable even though it
   * has its own selection set.
   */
  private val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "tracks",
      type = PlaylistTracksConnection.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "filters",
        value = mapOf<String, Any?>(
          "operationName" to CompiledVariable("operationsTypes")
        )
      )
      .build(),
      CompiledArgument.Builder(
        name = "pagination",
        value = mapOf<String, Any?>(
          "offset" to 0,
          "limit" to 1
        )
      )
      .build()
    ))
    .selections(__tracks)
    .build(),
    CompiledField.Builder(
      name = "isGlobal",
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "isShared",
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "creator",
      type = Creator.type.notNull()
    )
    .selections(__creator)
    .build(),
    CompiledField.Builder(
      name = "invite",
      type = GraphQLID.type
    )
    .build(),
    CompiledField.Builder(
      name = "guests",
      type = PlaylistGuestsConnection.type.notNull()
    )
    .selections(__guests)
    .build(),
    CompiledField.Builder(
      name = "type",
      type = PlaylistType.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "expireAt",
      type = Date.type
    )
    .build(),
    CompiledField.Builder(
      name = "custom",
      type = PlaylistCustomProperties.type
    )
    .selections(__custom)
    .build(),
    CompiledField.Builder(
      name = "viewOnly",
      type = GraphQLBoolean.type
    )
    .build()
  )

  @JvmStatic
  public fun getRoot(): List<CompiledSelection> = __root
}
