/*
 * Shows the song instructions title from a string resource, tagged song_instructions_title so UI
 * tests can locate it.
 */
package ai.moises.ui.songintructions

import ai.moises.R
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

@Suppress("FunctionName")
internal object SongInstructionsTitleComposable {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(R.string.song_instructions_name),
            modifier = Modifier.testTag("song_instructions_title"),
        )
    }
}
