/*
 * Animated content lambda that shows a LockMessage with 16 dp top padding for the string target,
 * passing the click handler through.
 */
package ai.moises.ui.chordsgrid

import ai.moises.ui.common.LockMessage
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ChordsGridAnimatedLockMessage(private val onLockClick: Function0<Unit>) : Function4<AnimatedContentScope, String, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: String, p3: Composer, p4: Int) {
        // The flags word shifts p4 left six bits, masks it with 7168 and ORs in 54, so p4 = 16
        // gives 1078.
        LockMessage(
            40,
            Modifier.padding(top = 16.dp),
            onLockClick,
            p2,
            p3,
            p4 shl 6 and 7168 or 54,
            0
        )
    }
}
