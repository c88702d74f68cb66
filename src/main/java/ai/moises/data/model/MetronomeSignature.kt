/*
 * Lists the metronome speed options, each with its multiplier value.
 */
package ai.moises.data.model

enum class MetronomeSignature(val value: Float) {
    Half(0.5f),
    Normal(1.0f),
    Double(2.0f);

    companion object
}
