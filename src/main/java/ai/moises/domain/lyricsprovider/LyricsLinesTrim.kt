package ai.moises.domain.lyricsprovider

import ai.moises.data.model.LyricsLine
import ai.moises.data.model.TimeRegion

/** The lines that lie wholly inside the region; their times stay as they are. */
internal fun List<LyricsLine>.trimToRegion(region: TimeRegion): List<LyricsLine> =
    filter { line -> line.startTime >= region.startTime && line.endTime <= region.endTime }
