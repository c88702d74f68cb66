/*
 * Holds the parsed result of the playlist track fragment as immutable values: an edge with its
 * position and add time, wrapping a node whose post notes carry optional attachment and video
 * lists.
 */
package ai.moises.graphql.generated.fragment

import ai.moises.graphql.generated.type.VideoOrientation
import com.apollographql.apollo3.api.Fragment
import java.util.Date

data class PlaylistTrackFragment(
  val id: String,
  val order: Int,
  val addedAt: Date,
  val node: Node,
) : Fragment.Data {
  /**
   * Node pairs the response type name with the nested posts and the fields shared through
   * TrackFragment.
   */
  data class Node(
    val __typename: String,
    val posts: Posts,
    val trackFragment: TrackFragment,
  )

  data class Posts(
    val notes: List<Note>,
  )

  data class Note(
    val id: String,
    val createdAt: Date,
    val content: String,
    val name: String?,
    val avatar: String?,
    val attachments: List<Attachment>?,
    val video: List<Video>?,
  )

  data class Attachment(
    val url: String,
    val name: String,
  )

  data class Video(
    val title: String,
    val thumbnail: String,
    val video: String,
    val externalUrl: String?,
    val duration: Int,
    val orientation: VideoOrientation,
  )
}
