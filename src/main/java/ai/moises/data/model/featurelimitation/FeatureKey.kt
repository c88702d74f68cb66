/*
 * Enumerates feature keys, each carrying its string identifier in value.
 */
package ai.moises.data.model.featurelimitation

public enum class FeatureKey(
  public val `value`: String,
) {
  Metronome("metronome"),
  Sections("sections"),
}
