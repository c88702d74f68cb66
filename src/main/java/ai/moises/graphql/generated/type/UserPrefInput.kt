/*
 * Top-level preference input combining communication, separation, demo playlist and chord
 * settings; communication has no default and must be passed, while every other field defaults to
 * Optional.Absent.
 */
package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.Optional

data class UserPrefInput(
  val communication: Optional<UserPrefCommInput?>,
  val defaultSeparation: Optional<UserPrefDefaultSeparationInput?> = Optional.Absent,
  val demoPlaylist: Optional<UserPrefDemoPlaylistInput?> = Optional.Absent,
  val chordsNotation: Optional<ChordsNotation?> = Optional.Absent,
  val simplifiedChords: Optional<Boolean?> = Optional.Absent,
)
