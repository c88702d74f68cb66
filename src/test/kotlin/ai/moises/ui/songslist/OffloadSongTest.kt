/*
 * Signs up, uploads one song, and waits until its row reports SUCCESS. Clicking the row opens the
 * mixer, which downloads the stems. After going back, it offloads the song from its options sheet
 * and passes once no file is left under the song's folder.
 */
package ai.moises.ui.songslist

import ai.moises.ui.row
import ai.moises.ui.songsList
import ai.moises.R
import ai.moises.data.model.TaskStatus
import ai.moises.ui.common.SettingItemView
import ai.moises.ui.library.Library
import androidx.fragment.app.DialogFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** A played song's downloaded stems offloaded from its options sheet in the library. */
@RunWith(RobolectricTestRunner::class)
class OffloadSongTest {

    /**
     * Lists every file under Library.music/id, recursively; a missing folder gives an empty list,
     * since isFile is false there.
     */
    private fun stems(id: String): List<File> = File(Library.music, id).walkTopDown().filter { it.isFile }.toList()

    @Test
    fun aPlayedSongsStemsOffloadedFromItsLibrarySheetLeaveTheDevice() {
        Library.signUp()
        val id = Library.song("offload me.mp3")
        val activity = Library.mainActivity()
        val list = Library.awaitValue { activity.supportFragmentManager.songsList()?.takeIf { it.row(id)?.taskItem?.status == TaskStatus.SUCCESS } }

        // Played from its row: the mixer downloads its stems.
        list.row(id)!!.binding.taskContainer.performClick()
        // Two files with none ending in .tmp means both downloads have finished, not merely
        // started.
        Library.awaitValue { stems(id).takeIf { it.size == 2 && it.none { f -> f.name.endsWith(".tmp") } } }
        activity.onBackPressedDispatcher.onBackPressed()
        // Waits for the list to resume, so its rows are live again.
        Library.awaitValue { list.isResumed.takeIf { it } }

        list.row(id)!!.binding.moreButton.performClick()
        val sheet = Library.awaitValue { (list.childFragmentManager.findFragmentByTag("ai.moises.ui.songmoreoptions") as DialogFragment?)?.view }
        val offload = sheet.findViewById<SettingItemView>(R.id.offload_option_0370)!!
        Library.awaitValue { offload.isEnabled.takeIf { it } }
        offload.performClick()
        // The offload has worked once no file remains.
        Library.awaitValue { stems(id).isEmpty().takeIf { it } }
    }
}
