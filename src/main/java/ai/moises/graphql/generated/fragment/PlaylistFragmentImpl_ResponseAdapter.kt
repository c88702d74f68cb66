/*
 * Converts the playlist fragment of a GraphQL response between JSON and Kotlin model objects, in
 * both directions. The outer PlaylistFragment adapter reads the top-level fields and hands each
 * nested object (tracks, creator, guests, custom) to its own adapter, wrapped with obj(); Custom
 * in turn hands its list of videos to the Video adapter. Each fromJson gathers values into local
 * nullable variables while the reader walks the current object, then builds the model in one step.
 * Each toJson writes the same fields back in the same order. No adapter keeps state between calls,
 * so the singleton objects can be reused freely.
 */
package ai.moises.graphql.generated.fragment

import app.graphql.adapters.ScalarAdapters

import ai.moises.graphql.generated.type.PlaylistType
import ai.moises.graphql.generated.type.VideoOrientation
import ai.moises.graphql.generated.type.adapter.PlaylistType_ResponseAdapter
import ai.moises.graphql.generated.type.adapter.VideoOrientation_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date

/**
 * Groups one Adapter per selection set of the fragment; the nested adapters are referred to by
 * their short names from inside PlaylistFragment and Custom.
 */
public object PlaylistFragmentImpl_ResponseAdapter {

  public object Tracks : Adapter<ai.moises.graphql.generated.fragment.PlaylistFragment.Tracks> {
    /**
     * The position of each name in this list is the number that selectName returns for it, and
     * that number picks the branch in fromJson; adding or reordering names means renumbering the
     * when branches to match.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "totalCount"
    )

    /**
     * Expects the reader to be positioned inside the object already, because this method never
     * opens or closes it; callers wrap the adapter with obj() to get that. For example, reading
     * {"totalCount":3} makes selectName return 0, IntAdapter reads 3, the next call returns
     * another result, and Tracks(totalCount = 3) is built.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ai.moises.graphql.generated.fragment.PlaylistFragment.Tracks {
      var totalCount: Int? = null

      // Any result from selectName that is not a listed index ends the loop. If the same name is
      // matched twice, the later value overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // totalCount is required, so the !! throws NullPointerException when the key never appeared
      // in the object.
      return ai.moises.graphql.generated.fragment.PlaylistFragment.Tracks(
        totalCount = totalCount!!
      )
    }

    /**
     * Writes only the name and value pairs; the enclosing beginObject and endObject come from the
     * obj() wrapper or the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ai.moises.graphql.generated.fragment.PlaylistFragment.Tracks) {
      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  public object Creator : Adapter<ai.moises.graphql.generated.fragment.PlaylistFragment.Creator> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name"
    )

    /**
     * Reads the playlist's creator, where id is required and name may be null or missing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ai.moises.graphql.generated.fragment.PlaylistFragment.Creator {
      var id: String? = null
      var name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only id is checked with !!; a missing name simply leaves the property null.
      return ai.moises.graphql.generated.fragment.PlaylistFragment.Creator(
        id = id!!,
        name = name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ai.moises.graphql.generated.fragment.PlaylistFragment.Creator) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  public object Guests : Adapter<ai.moises.graphql.generated.fragment.PlaylistFragment.Guests> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "totalCount",
      "isFull"
    )

    /**
     * Both fields are required here, so input such as {"totalCount":2} without isFull leaves
     * isFull null, and the !! below throws NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ai.moises.graphql.generated.fragment.PlaylistFragment.Guests {
      var totalCount: Int? = null
      var isFull: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> isFull = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ai.moises.graphql.generated.fragment.PlaylistFragment.Guests(
        totalCount = totalCount!!,
        isFull = isFull!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ai.moises.graphql.generated.fragment.PlaylistFragment.Guests) {
      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
      writer.name("isFull")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isFull)
    }
  }

  public object Video : Adapter<ai.moises.graphql.generated.fragment.PlaylistFragment.Video> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "title",
      "thumbnail",
      "video",
      "duration",
      "orientation",
      "externalUrl"
    )

    /**
     * title, thumbnail, video, duration and orientation must all be present, while externalUrl may
     * be null or absent.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ai.moises.graphql.generated.fragment.PlaylistFragment.Video {
      var title: String? = null
      var thumbnail: String? = null
      var video: String? = null
      var duration: Int? = null
      var orientation: VideoOrientation? = null
      var externalUrl: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> thumbnail = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> video = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> duration = IntAdapter.fromJson(reader, customScalarAdapters)
          // orientation goes through the generated VideoOrientation enum adapter instead of a
          // plain string adapter.
          4 -> orientation = VideoOrientation_ResponseAdapter.fromJson(reader, customScalarAdapters)
          5 -> externalUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Each !! fails with NullPointerException on the first required field that was never read,
      // so a video missing only its duration still fails here.
      return ai.moises.graphql.generated.fragment.PlaylistFragment.Video(
        title = title!!,
        thumbnail = thumbnail!!,
        video = video!!,
        duration = duration!!,
        orientation = orientation!!,
        externalUrl = externalUrl
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ai.moises.graphql.generated.fragment.PlaylistFragment.Video) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("thumbnail")
      StringAdapter.toJson(writer, customScalarAdapters, value.thumbnail)
      writer.name("video")
      StringAdapter.toJson(writer, customScalarAdapters, value.video)
      writer.name("duration")
      IntAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("orientation")
      VideoOrientation_ResponseAdapter.toJson(writer, customScalarAdapters, value.orientation)
      writer.name("externalUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.externalUrl)
    }
  }

  public object Custom : Adapter<ai.moises.graphql.generated.fragment.PlaylistFragment.Custom> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "backgroundUrl",
      "backgroundColor",
      "logo",
      "infoUrl",
      "infoTitle",
      "video"
    )

    /**
     * All six fields are nullable and none is checked with !!, so an empty object yields a Custom
     * with every property null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ai.moises.graphql.generated.fragment.PlaylistFragment.Custom {
      var backgroundUrl: String? = null
      var backgroundColor: String? = null
      var logo: String? = null
      var infoUrl: String? = null
      var infoTitle: String? = null
      var video: List<ai.moises.graphql.generated.fragment.PlaylistFragment.Video>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> backgroundUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> backgroundColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> logo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> infoUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> infoTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The list as a whole may be JSON null, but each element goes through obj() without
          // nullable(), so every entry must be a video object, and each entry is read by the Video
          // adapter above.
          5 -> video = Video.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ai.moises.graphql.generated.fragment.PlaylistFragment.Custom(
        backgroundUrl = backgroundUrl,
        backgroundColor = backgroundColor,
        logo = logo,
        infoUrl = infoUrl,
        infoTitle = infoTitle,
        video = video
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ai.moises.graphql.generated.fragment.PlaylistFragment.Custom) {
      writer.name("backgroundUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.backgroundUrl)
      writer.name("backgroundColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.backgroundColor)
      writer.name("logo")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.logo)
      writer.name("infoUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.infoUrl)
      writer.name("infoTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.infoTitle)
      writer.name("video")
      // Uses the same adapter chain as fromJson, so the list is written as an array of objects, or
      // as null when value.video is null.
      Video.obj().list().nullable().toJson(writer, customScalarAdapters, value.video)
    }
  }

  public object PlaylistFragment : Adapter<ai.moises.graphql.generated.fragment.PlaylistFragment> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name",
      "description",
      "tracks",
      "isGlobal",
      "isShared",
      "creator",
      "invite",
      "guests",
      "type",
      "expireAt",
      "custom",
      "viewOnly"
    )

    /**
     * Reads the top-level fragment fields, handing nested objects to the adapters above and enums
     * to the generated type adapters.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ai.moises.graphql.generated.fragment.PlaylistFragment {
      var id: String? = null
      var name: String? = null
      var description: String? = null
      var tracks: ai.moises.graphql.generated.fragment.PlaylistFragment.Tracks? = null
      var isGlobal: Boolean? = null
      var isShared: Boolean? = null
      var creator: ai.moises.graphql.generated.fragment.PlaylistFragment.Creator? = null
      var invite: String? = null
      var guests: ai.moises.graphql.generated.fragment.PlaylistFragment.Guests? = null
      var type: PlaylistType? = null
      var expireAt: Date? = null
      var custom: ai.moises.graphql.generated.fragment.PlaylistFragment.Custom? = null
      var viewOnly: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // tracks, creator and guests go through obj() without nullable(), so a JSON null in any
          // of them is not accepted as a value.
          3 -> tracks = Tracks.obj().fromJson(reader, customScalarAdapters)
          // isGlobal, isShared and viewOnly use the nullable Boolean adapter, so each can end up
          // true, false or null.
          4 -> isGlobal = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> isShared = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> creator = Creator.obj().fromJson(reader, customScalarAdapters)
          7 -> invite = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> guests = Guests.obj().fromJson(reader, customScalarAdapters)
          // type is decoded by the generated PlaylistType enum adapter and is later required by
          // the !! check.
          9 -> type = PlaylistType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // expireAt may be null or absent. Non-null values go through the project's ScalarAdapters.DateAdapter
          // into java.util.Date.
          10 -> expireAt = ScalarAdapters.DateAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Unlike tracks or guests, custom is wrapped with nullable(), so a JSON null here leaves
          // custom null without failing.
          11 -> custom = Custom.obj().nullable().fromJson(reader, customScalarAdapters)
          // viewOnly is the last listed name, so reading it maps to index 12.
          12 -> viewOnly = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id, name, tracks, creator, guests and type are the required fields; the other seven keep
      // whatever was read, or null when the key was missing.
      return ai.moises.graphql.generated.fragment.PlaylistFragment(
        id = id!!,
        name = name!!,
        description = description,
        tracks = tracks!!,
        isGlobal = isGlobal,
        isShared = isShared,
        creator = creator!!,
        invite = invite,
        guests = guests!!,
        type = type!!,
        expireAt = expireAt,
        custom = custom,
        viewOnly = viewOnly
      )
    }

    /**
     * Writes every field, nulls included, in the same order as RESPONSE_NAMES, so output from this
     * method can be read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ai.moises.graphql.generated.fragment.PlaylistFragment) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("tracks")
      // Non-null nested objects are written through obj(), which supplies the object braces that
      // Tracks.toJson leaves out.
      Tracks.obj().toJson(writer, customScalarAdapters, value.tracks)
      writer.name("isGlobal")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isGlobal)
      writer.name("isShared")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isShared)
      writer.name("creator")
      Creator.obj().toJson(writer, customScalarAdapters, value.creator)
      writer.name("invite")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.invite)
      writer.name("guests")
      Guests.obj().toJson(writer, customScalarAdapters, value.guests)
      writer.name("type")
      PlaylistType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("expireAt")
      // Writes through the same ScalarAdapters.DateAdapter used when reading, with nullable()
      // turning a null expireAt into a JSON null.
      ScalarAdapters.DateAdapter.nullable().toJson(writer, customScalarAdapters, value.expireAt)
      writer.name("custom")
      // A null custom is written as JSON null; otherwise the Custom adapter writes all six fields
      // inside an object.
      Custom.obj().nullable().toJson(writer, customScalarAdapters, value.custom)
      writer.name("viewOnly")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.viewOnly)
    }
  }
}
