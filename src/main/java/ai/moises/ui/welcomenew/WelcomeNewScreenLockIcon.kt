/*
 * Draws the rounded lock drawable as an icon, sized square to the caller's value.
 */
package ai.moises.ui.welcomenew

import ai.moises.R
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

internal object WelcomeNewScreenLockIcon {
    @Composable
    operator fun invoke(size: Dp) {
        // An empty content description is passed, so no spoken label is supplied for the icon.
        Icon(
            painter = painterResource(R.drawable.ic_lock_rounded),
            contentDescription = "",
            modifier = Modifier.size(size)
        )
    }
}
