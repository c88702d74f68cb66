package ai.moises.ui.common.compose

import ai.moises.scalaui.compose.theme.AppTypography
import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Composable form of TopBarKt.kt (listed: the same three functions in compiled form).

/** The screens' top app bar: [title] and [navigationIcon] in the palette's primary text colour. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DefaultTopBar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit = {},
    navigationIcon: @Composable () -> Unit = {},
    containerColor: Color = ScalaTheme.currentScalaColors.background,
) {
    val colors = TopAppBarDefaults.topAppBarColors()
    val textColor = ScalaTheme.currentScalaColors.textPrimary
    TopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = navigationIcon,
        colors = colors.copy(containerColor, colors.scrolledContainerColor, textColor, textColor, colors.actionIconContentColor),
    )
}

/** A square 48dp icon button showing [image]. */
@Composable
fun TopBarBackButton(onClick: () -> Unit, image: @Composable () -> Unit, modifier: Modifier = Modifier) {
    IconButton(onClick = onClick, modifier = modifier.size(48.dp, 48.dp), content = image)
}

/** The bar's title in subtitle2. */
@Composable
fun TopBarTitle(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, style = AppTypography.subtitle2)
}
