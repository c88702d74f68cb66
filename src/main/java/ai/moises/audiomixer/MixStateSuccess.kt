/*
 * Finished state of a mix, carrying its output paths, which MixWatcher joins across mixes.
 */
package ai.moises.audiomixer

internal data class MixStateSuccess(
    public val outputPaths: List<String>,
) : MixerState() {
    override fun toString(): String = "Success(outputPaths=$outputPaths)"
}
