/*
 * Holds a user's notification, demo playlist and chord skill level preferences as plain classes
 * with value equality. Each nested class compares, hashes and prints its own fields, and the outer
 * class builds on them, so two fragments are equal only when every nested flag matches. Every
 * field is nullable; null counts as a value of its own in equals and as 0 in hashCode.
 */
package ai.moises.graphql.generated.fragment

import ai.moises.graphql.generated.type.ChordSkillLevel
import ai.moises.ui.trackexport.constants.ExportStrings
import com.apollographql.apollo3.api.Fragment

class UserPreferencesFragment(
  val communication: ai.moises.graphql.generated.fragment.UserPreferencesFragment.Communication?,
  val demoPlaylist: ai.moises.graphql.generated.fragment.UserPreferencesFragment.DemoPlaylist?,
  val chordSkillLevel: ChordSkillLevel?,
) : Fragment.Data {
  /**
   * Compares field by field with !=, which calls the nested classes' equals, so separately built
   * fragments with the same values are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is ai.moises.graphql.generated.fragment.UserPreferencesFragment) {
      return false
    }

    if (this.communication != other.communication) {
      return false
    }

    if (this.demoPlaylist != other.demoPlaylist) {
      return false
    }

    // The last field's comparison is returned directly, so a differing chordSkillLevel is the
    // final way two fragments can fail to match.
    return this.chordSkillLevel == other.chordSkillLevel
  }

  override fun hashCode(): Int {
    // Starts from the first field and folds each next one in as result * 31 + hash, with null
    // counting as 0; with all three fields null the result is 0.
    var result = communication?.hashCode() ?: 0
    result = result * 31 + (demoPlaylist?.hashCode() ?: 0)
    result = result * 31 + (chordSkillLevel?.hashCode() ?: 0)
    return result
  }

  /**
   * No ", " is added before chordSkillLevel, so the separator and label text come entirely from
   * ExportStrings.chordSkillLevelSeparator.
   */
  override fun toString(): String =
      "UserPreferencesFragment(communication=$communication, demoPlaylist=$demoPlaylist" +
      ExportStrings.chordSkillLevelSeparator + "$chordSkillLevel)"

  /**
   * Groups three push and email preference pairs, each of which may be null independently of the
   * others.
   */
  class Communication(
    val activity: ai.moises.graphql.generated.fragment.UserPreferencesFragment.Activity?,
    val updates: ai.moises.graphql.generated.fragment.UserPreferencesFragment.Updates?,
    val collaboration: ai.moises.graphql.generated.fragment.UserPreferencesFragment.Collaboration?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is ai.moises.graphql.generated.fragment.UserPreferencesFragment.Communication) {
        return false
      }

      if (this.activity != other.activity) {
        return false
      }

      if (this.updates != other.updates) {
        return false
      }

      if (this.collaboration != other.collaboration) {
        return false
      }

      return true
    }

    override fun hashCode(): Int {
      var result = activity?.hashCode() ?: 0
      result = result * 31 + (updates?.hashCode() ?: 0)
      result = result * 31 + (collaboration?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "Communication(activity=$activity, updates=$updates, collaboration=$collaboration)"
  }

  class DemoPlaylist(
    val hideFromLibrary: Boolean?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is ai.moises.graphql.generated.fragment.UserPreferencesFragment.DemoPlaylist) {
        return false
      }

      if (this.hideFromLibrary != other.hideFromLibrary) {
        return false
      }

      return true
    }

    /**
     * On the JVM a Boolean hashes to 1231 for true and 1237 for false, so this returns 1231, 1237,
     * or 0 for null.
     */
    override fun hashCode(): Int = hideFromLibrary?.hashCode() ?: 0

    override fun toString(): String = "DemoPlaylist(hideFromLibrary=$hideFromLibrary)"
  }

  /**
   * Activity, Updates and Collaboration share the same fields and code but are distinct classes,
   * so an Activity never equals an Updates with the same flags, although their hashCodes do match.
   */
  class Activity(
    val push: Boolean?,
    val email: Boolean?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is ai.moises.graphql.generated.fragment.UserPreferencesFragment.Activity) {
        return false
      }

      // Two nulls count as equal here, while null against false does not.
      if (this.push != other.push) {
        return false
      }

      if (this.email != other.email) {
        return false
      }

      return true
    }

    /**
     * Worked example: push = true and email = false give 1231 * 31 + 1237 = 39398; both null give
     * 0.
     */
    override fun hashCode(): Int {
      var result = push?.hashCode() ?: 0
      result = result * 31 + (email?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Activity(push=$push, email=$email)"
  }

  class Updates(
    val push: Boolean?,
    val email: Boolean?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is ai.moises.graphql.generated.fragment.UserPreferencesFragment.Updates) {
        return false
      }

      if (this.push != other.push) {
        return false
      }

      if (this.email != other.email) {
        return false
      }

      return true
    }

    override fun hashCode(): Int {
      var result = push?.hashCode() ?: 0
      result = result * 31 + (email?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Updates(push=$push, email=$email)"
  }

  class Collaboration(
    val push: Boolean?,
    val email: Boolean?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is ai.moises.graphql.generated.fragment.UserPreferencesFragment.Collaboration) {
        return false
      }

      if (this.push != other.push) {
        return false
      }

      if (this.email != other.email) {
        return false
      }

      return true
    }

    override fun hashCode(): Int {
      var result = push?.hashCode() ?: 0
      result = result * 31 + (email?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Collaboration(push=$push, email=$email)"
  }
}
