/*
 * Scaffold-style body content that insets itself by the given padding and centers a column of the
 * set width. The column stacks a weighted area, a call taking the theme's divider color, and the
 * footer. In the weighted area, the members list and a spinner swap through two AnimatedVisibility
 * blocks driven by isLoading. The list is wrapped by ContentAnimatedLambda, so only that lambda
 * sees the member data and callbacks.
 */
package ai.moises.ui.playlist.invitemembers

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class ContentLambda(
    private val widthFraction: Float,
    private val footer: (Composer, Int) -> Unit,
    private val isLoading: Boolean,
    private val members: List<MemberUiState>,
    private val suggestions: List<RecentContactUiState>,
    private val membersPageType: MembersPageType,
    private val isRefreshing: Boolean,
    private val removeMemberOnClick: (MemberUiState) -> Unit,
    private val inviteMemberClick: (RecentContactUiState) -> Unit,
    private val onRefresh: () -> Unit,
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 1 to 3 hold the padding's change state. When the caller left them at zero
        // (unknown), the composer is asked: 0b100 means the padding changed, 0b10 means it is the
        // same.
        if ((changed and 0b1110) == 0) {
            dirty = changed or (if (composer.changed(paddingValues)) 0b100 else 0b10)
        }
        // Skips only when the force bit is clear, the padding reads as the same, bit 4 is set and
        // bit 6 is clear. For example, changed 0b10000 with unchanged padding gives dirty 0b10010,
        // which matches, so it skips. Changed padding gives 0b10100, masked to 0b10000, so the
        // content recomposes.
        if ((dirty and 0b1011011) == 0b10010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Box(
                modifier = Modifier
                    .padding(
                        paddingValues = paddingValues,
                    )
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {

                // Fills the full height but only widthFraction of the width, for example half at
                // 0.5. It is centered in the Box by the Box's center alignment.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(widthFraction),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // weight(1f) gives this area all the column height left after the divider and
                    // the footer.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                    ) {

                        // Members list
                        AnimatedVisibility(
                            visible = !isLoading,
                            modifier = Modifier.fillMaxSize(),
                            content = composableLambda(
                                composer,
                                -276227818,
                                true,
                                ContentAnimatedLambda(
                                    members = members,
                                    suggestions = suggestions,
                                    membersPageType = membersPageType,
                                    isRefreshing = isRefreshing,
                                    removeMemberOnClick = removeMemberOnClick,
                                    inviteMemberClick = inviteMemberClick,
                                    onRefresh = onRefresh
                                )
                            )
                        )

                        // Loading
                        AnimatedVisibility(
                            visible = isLoading,
                            modifier = Modifier.fillMaxSize()
                        ) {
                            // The two AnimatedVisibility blocks take opposite conditions over the
                            // same box, so at rest only the list or only the spinner shows. During
                            // a change, both may be on screen while animating.
                            CircularProgressIndicator()
                        }
                    }

                    androidx.compose.material3.j_2.k(null, 1, ScalaTheme.currentScalaColors.divider, composer, 48, 1)

                    // Passes zero flags, so a lambda using the skip test seen in this package
                    // cannot skip on this call.
                    footer(composer, 0b0)
                }
            }
        }

    }

}
