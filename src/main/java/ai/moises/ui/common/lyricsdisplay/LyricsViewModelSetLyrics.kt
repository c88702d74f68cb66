/*
 * Converts domain lyrics lines into LyricsLineItem values inside the view model's coroutine scope,
 * marking each word active from the view model's current time. The new list replaces lines and is
 * posted only when it differs from the current one. A second coroutine then recomputes the
 * next-line index from the same time and refreshes word states. As a result, both follow the new
 * lyrics without waiting for a time update.
 */
package ai.moises.ui.common.lyricsdisplay

import ai.moises.data.model.LyricsLine
import ai.moises.extension.indexOfFirstOrNull
import ai.moises.extension.mapToList
import ai.moises.ui.common.lyricsdisplay.data.LyricsLineItem
import ai.moises.ui.common.lyricsdisplay.data.LyricsWord
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class LyricsViewModelSetLyrics(private val viewModel: LyricsViewModel, private val lines: List<LyricsLine>) {

    operator fun invoke() {
        viewModel.viewModelScope.launch {
            val newLines = lines.mapToList { line ->
                LyricsLineItem(
                    lineId = line.id,
                    startTime = line.startTime,
                    endTime = line.endTime,
                    words = line.texts.mapToList { text ->
                        LyricsWord(
                            text = text.text,
                            startTime = text.startTime,
                            endTime = text.endTime,
                            isActive = viewModel.currentTime >= text.startTime
                        )
                    }
                )
            }

            // Comparing with the current list means the same lyrics set twice post no new value.
            if (newLines != viewModel.lines) {
                viewModel.lines = newLines
                viewModel.mutableLinesState.value = newLines
            }

            // The time is captured before launching, and the inner coroutine writes it back before
            // using it.
            val time = viewModel.currentTime
            viewModel.viewModelScope.launch {
                viewModel.currentTime = time
                viewModel.lines?.takeIf { it.isNotEmpty() }?.let { linesList ->
                    val nexItem = linesList.indexOfFirstOrNull { lineItem -> lineItem.endTime >= viewModel.currentTime } ?: linesList.size
                    if (viewModel.mutableNextLineState.value != nexItem) {
                        viewModel.mutableNextLineState.value = nexItem
                    }
                }
                viewModel.refreshLineStates()
            }
        }
    }
}
