package ai.moises.ui.songchordsnotationsetting

import ai.moises.ui.common.topBarTitle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * Title of the chord notation settings top bar.
 */
internal val SongChordsNotationTitleLambda: @Composable () -> Unit = {
  topBarTitle(2132017901, Modifier.testTag("song_chord_notation_title"))
}
