/*
 * Stores each L_2 style it receives in titleTextStyle.value, overwriting the style held before.
 */
package ai.moises.ui.playlist.playlist

import androidx.compose.runtime.b0_2
import androidx.compose.ui.text.L_2
import kotlin.jvm.internal.Lambda

internal class TitleTextStyleLambda(
    private val titleTextStyle: b0_2<L_2>
) : Lambda<Unit>(1), Function1<L_2, Unit> {

    override fun invoke(it: L_2) {
        titleTextStyle.value = it
    }
}
