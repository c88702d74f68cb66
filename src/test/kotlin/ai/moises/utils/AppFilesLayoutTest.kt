/*
 * Builds a task folder under tracksDirectory that holds a separation folder and a chords folder,
 * each with one file, then cleans up the separation only. Only that folder must go, while the
 * chords file stays; the temporary directory must be TMP inside musicDirectory and exist as a
 * directory.
 */
package ai.moises.utils

import ai.moises.testing.graph
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Stems live in the music folder, one folder per task and operation; a cleanup removes one operation's files only. */
@RunWith(RobolectricTestRunner::class)
class AppFilesLayoutTest {

    @Test
    fun `an operation's cleanup keeps the task's other operations, and temporary files go to TMP`() {
        val files = graph.appFilesManagerProvider.get() as AppFilesManager
        val task = File(files.tracksDirectory, "task-1")
        val separation = File(task, "separate-1").apply { mkdirs() }
        File(separation, "vocals.m4a").writeText("v")
        val chords = File(task, "chords-1").apply { mkdirs() }
        File(chords, "chords.json").writeText("[]")

        // The task folder's name comes first, then the operation's.
        files.cleanupResources("task-1", "separate-1")

        assertFalse(separation.exists())
        assertTrue(File(chords, "chords.json").exists())
        assertEquals(File(files.musicDirectory, "TMP"), files.getTmpDirectory())
        assertTrue(files.getTmpDirectory()!!.isDirectory)
    }
}
