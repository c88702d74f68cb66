/*
 * Draws a 24 dp information-circle icon with a localized content description.
 */
package ai.moises.ui.songintructions

import ai.moises.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.painterResource

@Suppress("FunctionName")
internal object SongInstructionsIconComposable {
    @Composable
    operator fun invoke() {
        Image(
            painter = painterResource(R.drawable.ic_information_circle_outline),
            contentDescription = stringResource(2132017201),
            modifier = Modifier.size(24.dp),
        )
    }
}
