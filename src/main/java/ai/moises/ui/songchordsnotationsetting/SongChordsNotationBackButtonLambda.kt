package ai.moises.ui.songchordsnotationsetting

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import resources.painterResource

/**
 * Back button icon of the chord notation settings top bar.
 */
internal val SongChordsNotationBackButtonLambda: @Composable () -> Unit = {
  Image(painterResource(2131231196),
      "", Modifier.testTag("song_chord_notation_back_button"))
}
