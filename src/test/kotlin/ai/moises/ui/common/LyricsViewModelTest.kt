package ai.moises.ui.common

import ai.moises.data.model.LyricsLine
import ai.moises.ui.common.lyricsdisplay.LyricsViewModel
import ai.moises.ui.common.lyricsdisplay.LyricsViewModelSetLyrics
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LyricsViewModelTest {

    private val lines = listOf(
        LyricsLine(1, 0, 900, listOf(LyricsLine.LyricsText(0, 400, "one"), LyricsLine.LyricsText(500, 900, "two"))),
        LyricsLine(2, 1000, 1900, listOf(LyricsLine.LyricsText(1000, 1900, "three"))),
    )

    private fun LyricsViewModel.activeWords() =
        linesState.value!!.flatMap { line -> line.words.filter { it.isActive }.map { it.text } }

    @Test
    fun setLyricsPublishesLinesWithWordsActiveUpToTheCurrentTime() {
        val viewModel = LyricsViewModel()
        viewModel.currentTime = 600
        LyricsViewModelSetLyrics(viewModel, lines)()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(1, 2), viewModel.linesState.value!!.map { it.lineId })
        assertEquals(listOf("one", "two"), viewModel.activeWords())
        // The next line is the first one that has not ended yet.
        assertEquals(0, viewModel.nextLineState.value)
    }

    @Test
    fun refreshPublishesOnlyWhenAWordChanges() {
        val viewModel = LyricsViewModel()
        LyricsViewModelSetLyrics(viewModel, lines)()
        shadowOf(Looper.getMainLooper()).idle()
        val published = viewModel.linesState.value

        viewModel.refreshLineStates()
        assertSame(published, viewModel.linesState.value)

        viewModel.currentTime = 1000
        viewModel.refreshLineStates()
        assertEquals(listOf("one", "two", "three"), viewModel.activeWords())
    }
}
