package ai.moises.utils

import android.view.View
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

/**@suppress*/
internal class ResetPressedAfterLongTouch(private val view: View) {

    /**@suppress*/
    suspend operator fun invoke() {
        // A long touch cancelled while waiting releases the pressed state
        try {
            // Only a cancellation during this 250 ms wait reaches the catch that clears pressed.
            delay(250L)
        } catch (e: CancellationException) {
            view.isPressed = false
        }
    }

}
