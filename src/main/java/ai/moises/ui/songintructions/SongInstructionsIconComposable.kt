package ai.moises.ui.songintructions

import ai.moises.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.B0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.facebook.appevents.cloudbridge.d_2
import images.painterResource

@Suppress("FunctionName")
internal object SongInstructionsIconComposable : Function2<Composer?, Int, Unit> {
    override fun invoke(
        p1: Composer?,
        p2: Int,
    ) {
        // Draw the icon unless the changed bits show nothing new and the composer may skip. Then
        // p1 must be non-null.
        if (p2 and 0b1011 != 0b0010 || !p1!!.skipping) {
            Image(
                painter = painterResource(R.drawable.ic_information_circle_outline, p1, 6),
                contentDescription = d_2.F(p1, 2132017201),
                modifier = B0_2.o(Modifier, 24f),
            )
        } else {
            p1.skipToGroupEnd()
        }
    }
}
