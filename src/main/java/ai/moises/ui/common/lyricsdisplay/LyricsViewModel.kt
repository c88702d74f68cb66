/*
 * Holds lyrics lines for display and derives per-word active flags and the current line index from
 * a playback time. lines is an internal snapshot that rebuilt lists are compared against, so
 * LiveData posts only on a real change. setLyrics delegates to LyricsViewModelSetLyrics.
 * updateCurrentTime stores the time, moves the next-line index, then calls refreshLineStates. The
 * scroll listener cancels and restarts scrollJob and reads and sets autoScrollAllowed.
 */
package ai.moises.ui.common.lyricsdisplay

import ai.moises.data.model.LyricsLine
import ai.moises.extension.indexOfFirstOrNull
import ai.moises.ui.common.lyricsdisplay.data.LyricsLineItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job

class LyricsViewModel : ViewModel() {

    internal val mutableLinesState: MutableLiveData<List<LyricsLineItem>> = MutableLiveData()
    /**
     * When this is null or empty, refreshLineStates and updateCurrentTime skip all line work.
     */
    internal var lines: List<LyricsLineItem>? = emptyList()
    val linesState: LiveData<List<LyricsLineItem>> = mutableLinesState

    internal val mutableNextLineState: MutableLiveData<Int?> = MutableLiveData()
    val nextLineState: LiveData<Int?> = mutableNextLineState
    internal val mutableAutoScrollState: MutableLiveData<Boolean> = MutableLiveData(false)
    val autoScrollState: LiveData<Boolean> = mutableAutoScrollState
    /**
     * Compared with >= against word start times, so a word that starts exactly at this time counts
     * as active.
     */
    internal var currentTime: Long = 0

    var autoScrollAllowed: Boolean = true
    var scrollJob: Job? = null

    internal fun refreshLineStates() {
        lines?.takeIf { it.isNotEmpty() }?.let { lyricsLinesList ->
            val newLines = lyricsLinesList.toMutableList()
            // A word is active once currentTime reaches its startTime: at time 1500, words
            // starting at 1000 and 1500 are active and one starting at 2000 is not.
            lyricsLinesList.forEachIndexed { index, currentLine ->
                val lineWords =
                    currentLine.words.map { line ->
                        line.copy(
                            isActive = currentTime >= line.startTime
                        )
                    }
                // Only lines whose words changed are replaced; the other items are kept as they
                // were.
                if (currentLine.words != lineWords) {
                    newLines[index] = currentLine.copy(
                        words = lineWords
                    )
                }
            }
            if (newLines != lines) {
                lines = newLines
                mutableLinesState.value = newLines // copy of list to keep it immutable
            }
        }
    }

    fun setLyrics(lyricsLines: List<LyricsLine>) = LyricsViewModelSetLyrics(this, lyricsLines)()

    /**
     * Moves the current line to the first one not yet ended at [time] (past the last line when all
     * ended), then marks the words reached.
     */
    fun updateCurrentTime(time: Long) {
        currentTime = time
        lines?.takeIf { it.isNotEmpty() }?.let { linesList ->
            val nextItem = linesList.indexOfFirstOrNull { it.endTime >= currentTime } ?: linesList.size
            if (mutableNextLineState.value != nextItem) {
                mutableNextLineState.value = nextItem
            }
        }
        refreshLineStates()
    }
}
