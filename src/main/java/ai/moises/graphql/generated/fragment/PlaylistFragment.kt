/*
 * Holds one playlist as read from a GraphQL response, as an immutable value whose nested classes
 * carry the track count, the creator, the guest count and whether guests are full, plus optional
 * custom branding with a list of videos. The outer class is a data class, so Kotlin generates its
 * equals, hashCode and toString, and these call the hand-written overrides of the nested classes.
 * Each nested class compares all of its fields, folds them into one hash by multiplying by 31 at
 * each step, and prints them in toString. A null field adds 0 to a hash and equals only another
 * null.
 */
package ai.moises.graphql.generated.fragment

import ai.moises.graphql.generated.type.PlaylistType
import ai.moises.graphql.generated.type.VideoOrientation
import java.util.Date

@Suppress(
  "RedundantVisibilityModifier",
  "LocalVariableName",
  "RedundantUnitReturnType",
  "MemberVisibilityCanBePrivate",
  "UNUSED_VARIABLE",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "CanBeVal",
  "PropertyName",
  "EnumEntryName",
  "ClassName",
  "FunctionName",
  "FunctionNaming",
  "SimplifiableCall",
  "PrivatePropertyName",
  "unused",
  "ktlint:standard:function-naming",
  "ktlint:standard:property-naming",
  "ktlint:standard:backing-property-naming",
  "ktlint:standard:class-naming",
  "ktlint:standard:max-line-length",
)
/**
 * tracks, creator, guests and type are never null. The Boolean flags, description, invite,
 * expireAt and custom may be null. Implementing Fragment.Data lets the adapter in
 * PlaylistFragmentImpl produce this type.
 */
data class PlaylistFragment(
  val id: String,
  val name: String,
  val description: String?,
  val tracks: Tracks,
  val isGlobal: Boolean?,
  val isShared: Boolean?,
  val creator: Creator,
  val invite: String?,
  val guests: Guests,
  val type: PlaylistType,
  val expireAt: Date?,
  val custom: Custom?,
  val viewOnly: Boolean?,
) : com.apollographql.apollo3.api.Fragment.Data {
  class Tracks(
    val totalCount: Int,
  ) {
    /**
     * Two Tracks are equal exactly when their counts match.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Tracks) return false

      if (totalCount != other.totalCount) return false

      return true
    }

    /**
     * The hash is the Int's own hash, which is totalCount itself.
     */
    override fun hashCode(): Int = totalCount.hashCode()

    override fun toString(): String = "Tracks(totalCount=$totalCount)"
  }

  class Creator(
    val id: String,
    val name: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Creator) return false

      if (id != other.id) return false
      if (name != other.name) return false

      return true
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      // A null name adds 0, so for Creator("a", null) the hash is 31 * 97 + 0 = 3007, since
      // "a".hashCode() is 97.
      result = 31 * result + (name?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Creator(id=$id, name=$name)"
  }

  class Guests(
    val totalCount: Int,
    val isFull: Boolean,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Guests) return false

      if (totalCount != other.totalCount) return false
      if (isFull != other.isFull) return false

      return true
    }

    override fun hashCode(): Int {
      var result = totalCount.hashCode()
      // A Boolean hashes to 1231 for true and 1237 for false, so Guests(2, true) hashes to 31 * 2
      // + 1231 = 1293.
      result = 31 * result + isFull.hashCode()
      return result
    }

    override fun toString(): String = "Guests(totalCount=$totalCount, isFull=$isFull)"
  }

  /**
   * Every field may be null, and video can be null or an empty list. These two cases are not
   * equal.
   */
  class Custom(
    val backgroundUrl: String?,
    val backgroundColor: String?,
    val logo: String?,
    val infoUrl: String?,
    val infoTitle: String?,
    val video: List<Video>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Custom) return false

      if (backgroundUrl != other.backgroundUrl) return false
      if (backgroundColor != other.backgroundColor) return false
      if (logo != other.logo) return false
      if (infoUrl != other.infoUrl) return false
      if (infoTitle != other.infoTitle) return false
      // Lists are equal only when they have the same size and matching elements in the same order,
      // compared with Video.equals, so reordering the videos makes two Custom values differ.
      if (video != other.video) return false

      return true
    }

    override fun hashCode(): Int {
      var result = backgroundUrl?.hashCode() ?: 0
      result = 31 * result + (backgroundColor?.hashCode() ?: 0)
      result = 31 * result + (logo?.hashCode() ?: 0)
      result = 31 * result + (infoUrl?.hashCode() ?: 0)
      result = 31 * result + (infoTitle?.hashCode() ?: 0)
      // The list hash is built from the element hashes, so it agrees with the element-wise
      // equality above.
      result = 31 * result + (video?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Custom(backgroundUrl=$backgroundUrl, backgroundColor=$backgroundColor, logo=$logo, infoUrl=$infoUrl, infoTitle=$infoTitle, video=$video)"
  }

  class Video(
    val duration: Int,
    val orientation: VideoOrientation,
    val title: String,
    val thumbnail: String,
    val video: String,
    val externalUrl: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Video) return false

      // The checks start with title rather than following the constructor order. The order only
      // changes which mismatch returns first, not the result.
      if (title != other.title) return false
      if (thumbnail != other.thumbnail) return false
      if (video != other.video) return false
      if (duration != other.duration) return false
      if (orientation != other.orientation) return false
      if (externalUrl != other.externalUrl) return false

      return true
    }

    override fun hashCode(): Int {
      // The hash folds in the fields in the same order as equals. Changing this order changes the
      // hash values but still keeps equal objects hashing alike.
      var result = title.hashCode()
      result = 31 * result + thumbnail.hashCode()
      result = 31 * result + video.hashCode()
      result = 31 * result + duration.hashCode()
      result = 31 * result + orientation.hashCode()
      result = 31 * result + (externalUrl?.hashCode() ?: 0)
      return result
    }

    /**
     * Fields print in the equals order, not the constructor order.
     */
    override fun toString(): String = "Video(title=$title, thumbnail=$thumbnail, video=$video, duration=$duration, orientation=$orientation, externalUrl=$externalUrl)"
  }
}
