/*
 * Describes a query for announcements: a non-null list of non-null items, each selecting id,
 * startAt, name and cmsPayload.
 */
package ai.moises.graphql.generated.selections

import ai.moises.graphql.generated.type.Announcement
import ai.moises.graphql.generated.type.Date
import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.JSONObject
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object AnnouncementQuerySelections {
  /**
   * All four fields are non-null. id is a String here rather than an ID, startAt uses the Date
   * scalar and cmsPayload uses the JSONObject scalar, so each is read as a leaf.
   */
  private val __announcement = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startAt",
      type = Date.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "cmsPayload",
      type = JSONObject.type.notNull()
    ).build()
  )

  private val __root = listOf(
    CompiledField.Builder(
      name = "announcement",
      type = Announcement.type.notNull().list().notNull()
    ).selections(__announcement).build()
  )

  public val root: List<CompiledSelection>
    get() = __root
}
