/*
 * Builds the centered top app bar for the members screen. Its title slot is TitleLambda and its
 * navigation slot is CloseLambda. Both are wrapped as composable lambdas under fixed keys, so the
 * same slots are found again on each recomposition. The bar colors start from the Material
 * defaults, with the container, title and navigation icon colors taken from the theme.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import ai.moises.scalaui.compose.theme.ScalaTheme

@OptIn(ExperimentalMaterial3Api::class)
internal class TopBarLambda(
    private val membersPageType: MembersPageType,
    private val onCloseClick: () -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0b1011) == 0b10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // composableLambda remembers the lambda in the composition under this key and updates
            // its block. A new TitleLambda therefore refreshes the slot without replacing it.
            val title = composableLambda(
                composer,
                -795916214,
                true,
                TitleLambda(membersPageType = membersPageType)
            )
            val navigationIcon = composableLambda(
                composer,
                5015500,
                true,
                CloseLambda(
                    onCloseClick = onCloseClick
                )
            )

            // Default colors with the theme's background and content colors
            val defaultColors = TopAppBarDefaults.centerAlignedTopAppBarColors()
            // Only the container, navigation icon and title colors change. The scrolled container
            // and action icon colors are passed back as their own default values, so they stay as
            // they were.
            val colors = defaultColors.copy(
                containerColor = ScalaTheme.currentScalaColors.background,
                scrolledContainerColor = defaultColors.scrolledContainerColor,
                navigationIconContentColor = ScalaTheme.currentScalaColors.onBackground,
                titleContentColor = ScalaTheme.currentScalaColors.onBackground,
                actionIconContentColor = defaultColors.actionIconContentColor,
            )

            CenterAlignedTopAppBar(
                title = title,
                navigationIcon = navigationIcon,
                colors = colors
            )
        }

    }

}
