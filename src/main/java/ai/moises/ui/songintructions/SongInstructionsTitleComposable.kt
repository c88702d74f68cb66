package ai.moises.ui.songintructions

import ai.moises.R
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.facebook.appevents.cloudbridge.d_2

@Suppress("FunctionName")
internal object SongInstructionsTitleComposable : Function2<Composer?, Int, Unit> {
    override fun invoke(
        p1: Composer?,
        p2: Int,
    ) {
        // Draw the title unless the changed bits show nothing new and the composer may skip. Then
        // p1 must be non-null.
        if (p2 and 0b1011 != 0b0010 || !p1!!.skipping) {
            Text(
                text = d_2.F(p1, R.string.song_instructions_name),
                modifier = Modifier.testTag("song_instructions_title"),
            )
        } else {
            p1.skipToGroupEnd()
        }
    }
}
