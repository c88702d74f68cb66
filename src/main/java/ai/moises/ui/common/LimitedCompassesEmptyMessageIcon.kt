/*
 * Shows a fixed drawable resource as a 24 dp Material 3 icon with an empty content description.
 */
package ai.moises.ui.common

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val LimitedCompassesEmptyMessageIcon: @Composable () -> Unit = {
    Icon(
        painter = androidx.compose.ui.res.painterResource(2131231246),
        contentDescription = "",
        modifier = Modifier.size(24.dp),
    )
}
