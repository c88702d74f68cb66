/*
 * Holds a language's names, flag, code, alternative names and whether lyrics transcription is
 * available for it.
 */
package ai.moises.graphql.generated.fragment

import com.apollographql.apollo3.api.Fragment

public data class LyricsLanguagesFragment(
  public val name: String,
  public val nativeName: String?,
  public val englishName: String?,
  public val flag: String?,
  public val code: String,
  public val alternativeNames: List<String?>?,
  public val availableLyricsTranscription: Boolean,
) : Fragment.Data
