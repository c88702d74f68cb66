package ai.moises.ui.common

import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.ui.common.compose.DefaultTopBar
import ai.moises.ui.common.compose.TopBarBackButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// The top bar under the names the settings screens (and DefaultTopBarLambda) call in this package;
// the bar itself is ui/common/compose/TopBar.kt.

@Composable
fun defaultTopBar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit = {},
    navigationIcon: @Composable () -> Unit = {},
    backgroundColor: Color = ScalaTheme.currentScalaColors.background,
) = DefaultTopBar(modifier, title, navigationIcon, backgroundColor)

@Composable
fun topBarBackButton(onBackButtonClicked: () -> Unit, icon: @Composable () -> Unit, modifier: Modifier = Modifier) =
    TopBarBackButton(onBackButtonClicked, icon, modifier)
