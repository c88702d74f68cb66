/*
 * Trims a lyrics list to a time region in two passes, first lines and then their texts, and drops
 * any line whose texts all fall outside the region.
 */
package ai.moises.extension

import ai.moises.data.model.LyricsLine
import ai.moises.data.model.TimeRegion

// Keeps the lines and texts that overlap the trim region and clamps their times to it.
fun List<LyricsLine>.trimLyrics(trim: TimeRegion) =
  filter { it.endTime >= trim.startTime && it.startTime <= trim.endTime }.mapNotNull { line ->
    line.texts.filter { it.endTime >= trim.startTime && it.startTime <= trim.endTime }.map {
      // Bounds are inclusive, so a text that only touches the region survives with zero length:
      // text 5..10 trimmed from 10 becomes 10..10.
      LyricsLine.LyricsText(
        text = it.text,
        startTime = (it.startTime).coerceAtLeast(trim.startTime),
        endTime = (it.endTime).coerceAtMost(trim.endTime)
      )
    }
      .takeIf { text -> text.isNotEmpty() }
      ?.let {
        LyricsLine(
          id = line.id,
          startTime = (line.startTime).coerceAtLeast(trim.startTime),
          endTime = (line.endTime).coerceAtMost(trim.endTime),
          texts = it
        )
      }
  }
