package ai.moises.ui.songmoreoptions

import ai.moises.data.model.Task
import ai.moises.ui.common.SettingItemView
import ai.moises.ui.library.Library
import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** D5: the song actions sheet hands the song to the screen that opened it, under the key that screen listens for. */
@RunWith(RobolectricTestRunner::class)
class SongMoreOptionsTest {

    @Test
    fun offloadPostsTheSongUnderTheKeyTheSearchScreenListensFor() {
        Library.signUp()
        // The song is there before the start: the signed-in start loads the library on the home tab.
        val id = Library.song("options.mp3")
        val activity = Library.mainActivity()
        val task = Library.listed(activity, id).task
        var posted: Task? = null
        activity.supportFragmentManager.setFragmentResultListener("OFFLOAD_FROM_DEVICE", activity) { _, bundle -> posted = bundle.getParcelable("TASK_ID") }
        val sheet = SongMoreOptionsFragment().apply { arguments = bundleOf("ARG_TASK" to task, "ARG_SHOW_OFFLOAD" to true) }
        sheet.show(activity.supportFragmentManager, "ai.moises.ui.songmoreoptions")
        Library.awaitValue { sheet.view }.findViewById<SettingItemView>(2131362672)!!.performClick()
        assertEquals(task, Library.awaitValue { posted })
    }
}
