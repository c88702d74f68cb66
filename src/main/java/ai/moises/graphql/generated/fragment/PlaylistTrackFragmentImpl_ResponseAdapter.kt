/*
 * Converts a playlist track fragment between JSON and Kotlin objects, with one adapter per nested
 * type. The top adapter reads order, addedAt and node; Node hands posts to Posts, Posts hands each
 * note to Note, and Note hands attachments and videos to Attachment and Video. Every fromJson
 * matches keys against its RESPONSE_NAMES with selectName, stores each value by index, stops at
 * any other result and then builds the object, where !! throws on a missing required field. Node
 * reads its object twice, first for its own keys and then, after rewind, for the TrackFragment
 * adapter, so it needs the buffered reader that obj(true) sets up. Every toJson writes its fields
 * in a fixed order and writes dates as UTC text.
 */
package ai.moises.graphql.generated.fragment

import app.graphql.adapters.ScalarAdapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.type.VideoOrientation
import ai.moises.graphql.generated.type.adapter.VideoOrientation_ResponseAdapter
import androidx.compose.foundation.text.modifiers.vc.JjdTgeWny
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

public object PlaylistTrackFragmentImpl_ResponseAdapter {
  public object PlaylistTrackFragment : Adapter<ai.moises.graphql.generated.fragment.PlaylistTrackFragment> {
    /**
     * The order of this list matters because selectName returns the position of the matched name,
     * and the when below maps positions 0 to 3 to _id, order, addedAt and node. Position 0 comes
     * from the JjdTgeWny.ilhNGje constant, while toJson writes the literal "id" for the same
     * field.
     */
    private val RESPONSE_NAMES: List<String> = listOf(JjdTgeWny.ilhNGje, "order", "addedAt", "node")

    /**
     * Keys may arrive in any order. A key that repeats overwrites the earlier value, and the loop
     * ends at the first selectName result outside 0 to 3.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ai.moises.graphql.generated.fragment.PlaylistTrackFragment {
      var _id: String? = null
      var order: Int? = null
      var addedAt: Date? = null
      var node: ai.moises.graphql.generated.fragment.PlaylistTrackFragment.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> order = IntAdapter.fromJson(reader, customScalarAdapters)
          // The date scalar is read through sectionsFactory, but toJson writes it as formatted
          // text through StringAdapter.
          2 -> addedAt = ScalarAdapters.DateAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the node object, which is what lets Node.fromJson rewind and read it
          // a second time.
          3 -> node = ai.moises.graphql.generated.fragment.PlaylistTrackFragmentImpl_ResponseAdapter.Node.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If id, order, addedAt or node never appeared in the object, its variable is still null,
      // and the !! below throws a NullPointerException instead of returning a partial fragment.
      return ai.moises.graphql.generated.fragment.PlaylistTrackFragment(
        id = _id!!,
        order = order!!,
        addedAt = addedAt!!,
        node = node!!
      )
    }

    /**
     * Only names and values are written here and no object is opened, so the caller or an obj()
     * wrapper must already have a JSON object open.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ai.moises.graphql.generated.fragment.PlaylistTrackFragment) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("order")
      IntAdapter.toJson(writer, customScalarAdapters, value.order)
      writer.name("addedAt")
      // A new formatter is made per call because SimpleDateFormat is not thread-safe. The text is
      // in UTC, as ScalarAdapters.DateAdapter reads it, with milliseconds and no offset.
      val addedAtText = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(value.addedAt)
      // Because the date goes out through StringAdapter, it becomes a plain JSON string; for
      // example, Date(0) is written as "1970-01-01T00:00:00.000".
      StringAdapter.toJson(writer, customScalarAdapters, addedAtText)
      writer.name("node")
      // This mirrors the obj(true) used in fromJson, so the node is written through the same
      // buffered wrapper it was read with.
      ai.moises.graphql.generated.fragment.PlaylistTrackFragmentImpl_ResponseAdapter.Node.obj(true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  public object Node : Adapter<ai.moises.graphql.generated.fragment.PlaylistTrackFragment.Node> {
    /**
     * Only these two keys are read in the first pass; the track's own fields are left to the
     * TrackFragment adapter after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "posts")

    /**
     * The loop stores __typename and posts until selectName gives a result other than 0 or 1, and
     * the object is then read again for trackFragment.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ai.moises.graphql.generated.fragment.PlaylistTrackFragment.Node {
      var __typename: String? = null
      var posts: ai.moises.graphql.generated.fragment.PlaylistTrackFragment.Posts? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Posts is wrapped without buffering because its adapter never rewinds.
          1 -> posts = ai.moises.graphql.generated.fragment.PlaylistTrackFragmentImpl_ResponseAdapter.Posts.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind moves the reader back to the start of the buffered node object, so
      // TrackFragment sees every field, including those already consumed above; without it,
      // TrackFragment would start where the first loop stopped.
      reader.rewind()
      val trackFragment = ai.moises.graphql.generated.fragment.TrackFragmentImpl_ResponseAdapter.TrackFragment.fromJson(reader, customScalarAdapters)
      return ai.moises.graphql.generated.fragment.PlaylistTrackFragment.Node(
        __typename = __typename!!,
        posts = posts!!,
        trackFragment = trackFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ai.moises.graphql.generated.fragment.PlaylistTrackFragment.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("posts")
      ai.moises.graphql.generated.fragment.PlaylistTrackFragmentImpl_ResponseAdapter.Posts.obj().toJson(writer, customScalarAdapters, value.posts)
      // TrackFragment's fields go into the same JSON object right after __typename and posts,
      // under no key of their own, which matches how fromJson reads them from that same object.
      ai.moises.graphql.generated.fragment.TrackFragmentImpl_ResponseAdapter.TrackFragment.toJson(writer, customScalarAdapters, value.trackFragment)
    }
  }

  public object Posts : Adapter<ai.moises.graphql.generated.fragment.PlaylistTrackFragment.Posts> {
    private val RESPONSE_NAMES: List<String> = listOf("notes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ai.moises.graphql.generated.fragment.PlaylistTrackFragment.Posts {
      var notes: List<ai.moises.graphql.generated.fragment.PlaylistTrackFragment.Note>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // There is no nullable() around list() here, unlike attachments and video in Note, so
          // notes has to be a JSON array of note objects.
          0 -> notes = ai.moises.graphql.generated.fragment.PlaylistTrackFragmentImpl_ResponseAdapter.Note.obj().list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If the notes key is absent, notes stays null and the !! throws.
      return ai.moises.graphql.generated.fragment.PlaylistTrackFragment.Posts(
        notes = notes!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ai.moises.graphql.generated.fragment.PlaylistTrackFragment.Posts) {
      writer.name("notes")
      ai.moises.graphql.generated.fragment.PlaylistTrackFragmentImpl_ResponseAdapter.Note.obj().list().toJson(writer, customScalarAdapters, value.notes)
    }
  }

  public object Note : Adapter<ai.moises.graphql.generated.fragment.PlaylistTrackFragment.Note> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "createdAt", "content", "name", "avatar", "attachments", "video")

    /**
     * Of the seven keys, id, createdAt and content are required; name, avatar, attachments and
     * video stay null when they are absent or null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ai.moises.graphql.generated.fragment.PlaylistTrackFragment.Note {
      var _id: String? = null
      var createdAt: Date? = null
      var content: String? = null
      var name: String? = null
      var avatar: String? = null
      var attachments: List<ai.moises.graphql.generated.fragment.PlaylistTrackFragment.Attachment>? = null
      var video: List<ai.moises.graphql.generated.fragment.PlaylistTrackFragment.Video>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> createdAt = ScalarAdapters.DateAdapter.fromJson(reader, customScalarAdapters)
          2 -> content = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() sits outside list(), so the whole attachments value may be null, but when
          // it is an array, each element is read as an Attachment object.
          5 -> attachments = ai.moises.graphql.generated.fragment.PlaylistTrackFragmentImpl_ResponseAdapter.Attachment.obj().list().nullable().fromJson(reader, customScalarAdapters)
          6 -> video = ai.moises.graphql.generated.fragment.PlaylistTrackFragmentImpl_ResponseAdapter.Video.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Only the first three fields use !!; the other four pass through as read, null included.
      return ai.moises.graphql.generated.fragment.PlaylistTrackFragment.Note(
        id = _id!!,
        createdAt = createdAt!!,
        content = content!!,
        name = name,
        avatar = avatar,
        attachments = attachments,
        video = video
      )
    }

    /**
     * Every field is written, null ones included, so a note read without a name key comes back out
     * with "name": null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ai.moises.graphql.generated.fragment.PlaylistTrackFragment.Note) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("createdAt")
      // This uses the same pattern and time zone as addedAt, so the two dates serialize
      // alike.
      val createdAtText = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(value.createdAt)
      StringAdapter.toJson(writer, customScalarAdapters, createdAtText)
      writer.name("content")
      StringAdapter.toJson(writer, customScalarAdapters, value.content)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("avatar")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
      writer.name("attachments")
      // The same list().nullable() chain as in fromJson writes a null list as JSON null and
      // otherwise writes an array of attachment objects.
      ai.moises.graphql.generated.fragment.PlaylistTrackFragmentImpl_ResponseAdapter.Attachment.obj().list().nullable().toJson(writer, customScalarAdapters, value.attachments)
      writer.name("video")
      ai.moises.graphql.generated.fragment.PlaylistTrackFragmentImpl_ResponseAdapter.Video.obj().list().nullable().toJson(writer, customScalarAdapters, value.video)
    }
  }

  public object Attachment : Adapter<ai.moises.graphql.generated.fragment.PlaylistTrackFragment.Attachment> {
    /**
     * Both keys are required; the !! in fromJson throws if either is missing.
     */
    private val RESPONSE_NAMES: List<String> = listOf("url", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ai.moises.graphql.generated.fragment.PlaylistTrackFragment.Attachment {
      var url: String? = null
      var name: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // url and name are both non-null here, so an attachment with a null name cannot be read.
      return ai.moises.graphql.generated.fragment.PlaylistTrackFragment.Attachment(
        url = url!!,
        name = name!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ai.moises.graphql.generated.fragment.PlaylistTrackFragment.Attachment) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  public object Video : Adapter<ai.moises.graphql.generated.fragment.PlaylistTrackFragment.Video> {
    /**
     * The position in this list picks the branch in fromJson: title is 0 and orientation is 5.
     */
    private val RESPONSE_NAMES: List<String> = listOf("title", "thumbnail", "video", "externalUrl", "duration", "orientation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ai.moises.graphql.generated.fragment.PlaylistTrackFragment.Video {
      var title: String? = null
      var thumbnail: String? = null
      var video: String? = null
      var externalUrl: String? = null
      var duration: Int? = null
      // orientation is read through VideoOrientation_ResponseAdapter, which maps the JSON value to
      // the VideoOrientation type.
      var orientation: VideoOrientation? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> thumbnail = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> video = StringAdapter.fromJson(reader, customScalarAdapters)
          // externalUrl is the only Video field read through a nullable adapter, and it is the
          // only one built without !!.
          3 -> externalUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> duration = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> orientation = VideoOrientation_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Every field except externalUrl must have been seen, or !! throws.
      return ai.moises.graphql.generated.fragment.PlaylistTrackFragment.Video(
        title = title!!,
        thumbnail = thumbnail!!,
        video = video!!,
        externalUrl = externalUrl,
        duration = duration!!,
        orientation = orientation!!
      )
    }

    /**
     * Fields are written in the same order as RESPONSE_NAMES, with externalUrl written as JSON
     * null when it is absent.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ai.moises.graphql.generated.fragment.PlaylistTrackFragment.Video) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("thumbnail")
      StringAdapter.toJson(writer, customScalarAdapters, value.thumbnail)
      writer.name("video")
      StringAdapter.toJson(writer, customScalarAdapters, value.video)
      writer.name("externalUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.externalUrl)
      writer.name("duration")
      IntAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("orientation")
      VideoOrientation_ResponseAdapter.toJson(writer, customScalarAdapters, value.orientation)
    }
  }
}
