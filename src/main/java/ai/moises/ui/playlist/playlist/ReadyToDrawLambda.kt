/*
 * Stores each Boolean it receives in readyToDraw.value, replacing the previous value.
 */
package ai.moises.ui.playlist.playlist

import androidx.compose.runtime.b0_2
import kotlin.jvm.internal.Lambda

internal class ReadyToDrawLambda(
    private val readyToDraw: b0_2<Boolean>
) : Lambda<Unit>(1), Function1<Boolean, Unit> {

    override fun invoke(value: Boolean) {
        readyToDraw.value = value
    }
}
