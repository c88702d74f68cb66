/*
 * A predicate that matches any lyrics line item whose lineId equals that of the given line.
 */
package ai.moises.ui.common.lyricsdisplay

import ai.moises.ui.common.lyricsdisplay.data.LyricsLineItem

internal class LyricsViewModelOnLineSelected(private val line: LyricsLineItem): (LyricsLineItem) -> Boolean {

    override fun invoke(it: LyricsLineItem): Boolean = it.lineId == line.lineId
}
