/*
 * Converts the JSON response of the playlist members query to and from PlaylistMembersQuery
 * objects: Data holds one playlist, Playlist holds an id, a name, a creator and a guests block,
 * and Guests holds a count, a flag and a list of Node entries. Each fromJson walks the keys of the
 * current object with selectName and hands nested objects to the matching inner adapter through
 * obj(false), which opens and closes the nested object. At the end it asserts that the required
 * fields are non-null. Each toJson writes the same keys in a fixed order through the same
 * adapters, so what is written can be read back the same way.
 */
package ai.moises.graphql.generated.adapter

import ai.moises.graphql.generated.PlaylistMembersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public object PlaylistMembersQuery_ResponseAdapter {
  public object Data : Adapter<PlaylistMembersQuery.Data> {
    /**
     * selectName returns the position of the matched key in this list, so the when branches below
     * must keep the same order as these names.
     */
    private val RESPONSE_NAMES: List<String> = listOf("playlist")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlaylistMembersQuery.Data {
      var _playlist: PlaylistMembersQuery.Playlist? = null
      // selectName returns the index of the next key found in RESPONSE_NAMES and skips keys it
      // does not know; it returns -1 once the object has no more keys, and the else branch then
      // ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _playlist = PlaylistMembersQuery_ResponseAdapter.Playlist.obj(false)
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the playlist key is missing or null, _playlist stays null and !! throws
      // NullPointerException, so no Data is built without a playlist.
      return PlaylistMembersQuery.Data(
        playlist = _playlist!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistMembersQuery.Data
    ) {
      // writer.name emits only the key, and the adapter call that follows writes its value, so
      // each name call must stay paired with exactly one value write.
      writer.name("playlist")
      PlaylistMembersQuery_ResponseAdapter.Playlist.obj(false)
          .toJson(writer, customScalarAdapters, value.playlist)
    }
  }

  public object Playlist : Adapter<PlaylistMembersQuery.Playlist> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "creator", "guests")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlaylistMembersQuery.Playlist {
      var _id: String? = null
      var _name: String? = null
      var _creator: PlaylistMembersQuery.Creator? = null
      var _guests: PlaylistMembersQuery.Guests? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each branch assigns the decoded value, so a key repeated in the object overwrites the
          // earlier value.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _creator = PlaylistMembersQuery_ResponseAdapter.Creator.obj(false)
              .fromJson(reader, customScalarAdapters)
          3 -> _guests = PlaylistMembersQuery_ResponseAdapter.Guests.obj(false)
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, name, creator and guests are all required: an absent key leaves its variable null and
      // the matching !! throws.
      return PlaylistMembersQuery.Playlist(
        id = _id!!,
        name = _name!!,
        creator = _creator!!,
        guests = _guests!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistMembersQuery.Playlist
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("creator")
      PlaylistMembersQuery_ResponseAdapter.Creator.obj(false)
          .toJson(writer, customScalarAdapters, value.creator)

      writer.name("guests")
      PlaylistMembersQuery_ResponseAdapter.Guests.obj(false)
          .toJson(writer, customScalarAdapters, value.guests)
    }
  }

  public object Creator : Adapter<PlaylistMembersQuery.Creator> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "avatar")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlaylistMembersQuery.Creator {
      var _id: String? = null
      var _name: String? = null
      var _avatar: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike id, name and avatar accept JSON null, so a creator is still built when these
          // keys are null or absent.
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id is asserted here, and name and avatar pass through as null when the response
      // leaves them out.
      return PlaylistMembersQuery.Creator(
        id = _id!!,
        name = _name,
        avatar = _avatar
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistMembersQuery.Creator
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("avatar")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)
    }
  }

  public object Guests : Adapter<PlaylistMembersQuery.Guests> {
    private val RESPONSE_NAMES: List<String> = listOf("totalCount", "isFull", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlaylistMembersQuery.Guests {
      var _totalCount: Int? = null
      var _isFull: Boolean? = null
      var _node: List<PlaylistMembersQuery.Node>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isFull = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // list() wraps the Node adapter so that the JSON array is read element by element, with
          // each element read as an object through obj(false).
          2 -> _node = PlaylistMembersQuery_ResponseAdapter.Node.obj(false)
              .list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // totalCount, isFull and node are all required, and ArrayList(...) copies the decoded node
      // list into a new ArrayList before it is stored.
      return PlaylistMembersQuery.Guests(
        totalCount = _totalCount!!,
        isFull = _isFull!!,
        node = ArrayList(_node!!)
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistMembersQuery.Guests
    ) {
      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)

      writer.name("isFull")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isFull)

      writer.name("node")
      // Writes value.node as a JSON array with one object per Node, in the same shape that
      // fromJson reads.
      PlaylistMembersQuery_ResponseAdapter.Node.obj(false)
          .list().toJson(writer, customScalarAdapters, value.node)
    }
  }

  public object Node : Adapter<PlaylistMembersQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "avatar", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlaylistMembersQuery.Node {
      var _id: String? = null
      var _avatar: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every Node field is nullable, so a node object with none of these keys still decodes, with
      // all three fields set to null.
      return PlaylistMembersQuery.Node(
        id = _id,
        avatar = _avatar,
        name = _name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistMembersQuery.Node
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("avatar")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
