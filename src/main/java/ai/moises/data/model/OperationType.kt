/*
 * Operation kinds paired with their upper-case string values.
 */
package ai.moises.data.model

enum class OperationType(
    val value: String,
) {
    Separate("SEPARATE"),
    BeatsChords("BEATSCHORDS"),
    BPMDetect("BPMDETECT"),
    Lyrics("LYRICS"),
    Sections("SEGMENTATION"),
    FileMetadata("FILEMETADATA"),
    Unknown(""),
    ;

    companion object {
        /**
         * The match ignores case, so "lyrics" gives Lyrics and an empty name gives Unknown; any
         * other unmatched name gives null.
         */
        fun fromValue(name: String): OperationType? {
            return values().firstOrNull { name.equals(it.value, ignoreCase = true) }
        }
    }
}
