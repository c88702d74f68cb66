/*
 * Describes, as Apollo compiled selections, the fields read for one track entry inside a playlist.
 * __root selects the entry's own fields and its node, and node combines __typename, a Track
 * fragment that reuses TrackFragmentSelections.root, and posts. posts is built from __posts, which
 * uses __notes, and __notes in turn uses __attachments and __video. Child lists are declared
 * before their parents because object initializers run top to bottom.
 */
package ai.moises.graphql.generated.fragment.selections

import ai.moises.data.voicestudio.data.repository.Lop.cyfVuJvuZSOqJ
import ai.moises.graphql.generated.type.Date
import ai.moises.graphql.generated.type.GraphQLID
import ai.moises.graphql.generated.type.GraphQLInt
import ai.moises.graphql.generated.type.GraphQLString
import ai.moises.graphql.generated.type.Post
import ai.moises.graphql.generated.type.PostAttachment
import ai.moises.graphql.generated.type.PostVideo
import ai.moises.graphql.generated.type.TaskPostConnection
import ai.moises.graphql.generated.type.Track
import ai.moises.graphql.generated.type.VideoOrientation

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object PlaylistTrackFragmentSelections {
  /**
   * Attachment selection where both url and name are non-null.
   */
  private val __attachments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    )
    .build()
  )

  /**
   * The second field's name comes from the constant cyfVuJvuZSOqJ.zBzFHfuJDDn. Only externalUrl is
   * nullable, and duration and orientation are required.
   */
  private val __video: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = cyfVuJvuZSOqJ.zBzFHfuJDDn,
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "video",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "externalUrl",
      type = GraphQLString.type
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
    .build()
  )

  /**
   * attachments and video use list() without notNull, so the list and each of its entries may be
   * null. id, createdAt and content are required, while name and avatar are optional.
   */
  private val __notes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Date.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "content",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "avatar",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "attachments",
      type = PostAttachment.type.list()
    )
    .selections(__attachments)
    .build(),
    CompiledField.Builder(
      name = "video",
      type = PostVideo.type.list()
    )
    .selections(__video)
    .build()
  )

  /**
   * notes is notNull().list().notNull(), so both the list and every Post in it must be present; an
   * empty list still fits.
   */
  private val __posts: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "notes",
      type = Post.type.notNull().list().notNull()
    )
    .selections(__notes)
    .build()
  )

  /**
   * __typename is selected so the Track fragment below can be matched against the concrete type.
   * possibleTypes lists only "Track", so those fields apply only when __typename is Track. The
   * fragment's selections come from TrackFragmentSelections.root, which is read while this object
   * initializes.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Track",
      possibleTypes = listOf("Track")
    )
    .selections(TrackFragmentSelections.root)
    .build(),
    CompiledField.Builder(
      name = "posts",
      type = TaskPostConnection.type.notNull()
    )
    .selections(__posts)
    .build()
  )

  /**
   * Every field of the entry is non-null, including node, so an entry that lacks its track does
   * not fit this selection.
   */
  private val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "order",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "addedAt",
      type = Date.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "node",
      type = Track.type.notNull()
    )
    .selections(__node)
    .build()
  )

  /**
   * Exposed as a static method for Java and as the property root for Kotlin; each call returns the
   * one shared __root list.
   */
  @JvmStatic
  public fun getRoot(): List<CompiledSelection> = __root
}
