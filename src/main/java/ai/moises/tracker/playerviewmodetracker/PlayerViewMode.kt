/*
 * Player view modes, each with a short code and a priority that orders them in a combined key.
 */
package ai.moises.tracker.playerviewmodetracker

enum class PlayerViewMode(val value: String, val priority: Int) {
    Mixer("mi", priority = 0),
    Chords("ch", priority = 2),
    ChordsGrid("chg", priority = 1),
    Diagrams("di", priority = 3),
    Sections("se", priority = 4),
    Lyrics("ly", priority = 0);

    companion object
}
