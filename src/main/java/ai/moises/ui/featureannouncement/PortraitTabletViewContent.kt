/*
 * Emits the portrait tablet card from a FeatureAnnouncementUiState. A box holds a column of
 * VideoHeader, BodyTitleAndButtons and ActionsFooter, and a CloseButton follows the column inside
 * the box. The callbacks are only forwarded: close goes to CloseButton and action goes to
 * ActionsFooter.
 */
package ai.moises.ui.featureannouncement

import Jc.n_2
import ai.moises.extension.maxWidthWithPercentage
import androidx.compose.foundation.layout.B0_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.layout.r
import androidx.compose.foundation.layout.s_2
import androidx.compose.foundation.layout.t
import androidx.compose.foundation.layout.u
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.c_2
import androidx.compose.ui.graphics.F_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.node.g
import t2.h_2

/**
 * Content of the portrait tablet layout: a rounded card with video, texts and
 * action button, plus a close button on top.
 */
internal class PortraitTabletViewContent(
    private val onCloseButtonClick: () -> Unit,
    private val uiState: FeatureAnnouncementUiState,
    private val onActionButtonClick: () -> Unit
) : n_2<s_2, Composer, Int, Unit> {
    override fun invoke(
        scope: s_2,
        composer: Composer,
        changed: Int
    ) {
        val c = composer as ComposerImpl

        // Mask 14 covers bits 1 to 3. When all of them are clear, they are filled from c.f(scope):
        // 4 when it returns true, 2 when it returns false.
        val cond = (changed and 14) == 0
        val finalChanged = if (cond) {
            (if (c.f(scope)) 4 else 2) or changed
        } else {
            changed
        }
        // Mask 91 keeps bits 0, 1, 3, 4 and 6, and skippable needs exactly bits 1 and 4 among
        // them. For example, changed 16 with c.f false gives 18, which is skippable, while changed
        // 0 gives 2 or 4 and is never skippable.
        val skippable = (finalChanged and 91) == 18
        // Content is emitted unless skippable holds and c.A() also returns true; in that case only
        // c.O() runs.
        if (!skippable || !c.A()) {
            val constraintsScope = scope as t
            val constraints = constraintsScope.b

            // When Y2.a_2.d(constraints) is true, the height comes from Y2.a_2.h(constraints)
            // passed through the scope's a.Z; otherwise it is positive infinity.
            val availableHeight = if (Y2.a_2.d(constraints)) {
                constraintsScope.a.Z(Y2.a_2.h(constraints))
            } else {
                Float.POSITIVE_INFINITY
            }
            val maxWidth = 625f
            // Combines 90% of the available height with twice maxWidth; with 1000 available, that
            // is 900 against 1250.
            val finalHeight = kotlin.ranges.f.c(availableHeight * 0.9f, 2 * maxWidth)

            // Each call wraps the one before it, and modifiers act in chain order, so reordering
            // these four steps changes the card.
            val modifier = maxWidthWithPercentage(androidx.compose.ui.n_2.a, maxWidth, 0.6f)
            val modifier2 = B0_2.h(modifier, 0.0f, finalHeight, 1)
            val modifier3 = androidx.compose.ui.draw.f.b(modifier2, h_2.b(24f))
            val modifier4 = androidx.compose.foundation.f.e(modifier3, x_2.b, F_2.a_4)

            // Box node
            val boxState = o_2.e(androidx.compose.ui.b_2.a, false)
            // key and locals are read before the node steps and written into the node after them.
            // The column below repeats the same steps with key2 and locals2, so a change to one
            // sequence must be matched in the other.
            val key = c.P_3
            val locals = c.m()
            val materializedModifier = androidx.compose.ui.a_2.d(composer, modifier4)
            val emitter = g.b
            c.Y()
            if (c.O) {
                c.l(emitter)
            } else {
                c.h0()
            }
            c_2.X(composer, boxState, g.g)
            c_2.X(composer, locals, g.f)
            if (c.O || (c.K() != key)) {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.z(key, c, key, g.j)
            }
            c_2.X(composer, materializedModifier, g.d)

            // Column node
            val boxItemScope = r.a
            val columnState = u.a(k_2.c, androidx.compose.ui.b_2.x, composer, 48)
            val key2 = c.P_3
            val locals2 = c.m()
            val materializedModifier2 = androidx.compose.ui.a_2.d(composer, androidx.compose.ui.n_2.a)
            c.Y()
            if (c.O) {
                c.l(emitter)
            } else {
                c.h0()
            }
            c_2.X(composer, columnState, g.g)
            c_2.X(composer, locals2, g.f)
            if (c.O || (c.K() != key2)) {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.z(key2, c, key2, g.j)
            }
            c_2.X(composer, materializedModifier2, g.d)

            // default 8 sets bit 3, the fourth argument, so the null modifier takes its default.
            // changed 6 puts 0b011 in bits 1 to 3, the slot of the first argument, the literal
            // 1.0f.
            VideoHeader(
                videoAspectRatio = 1.0f,
                videoUrl = this@PortraitTabletViewContent.uiState.videoUrl,
                placeholderUrl = this@PortraitTabletViewContent.uiState.placeholderUrl,
                modifier = null,
                composer = composer,
                changed = 6,
                default = 8
            )
            // default 32 sets bit 5, the sixth argument, so the null modifier is defaulted;
            // changed 0 passes nothing known about the arguments.
            BodyTitleAndButtons(
                title = this@PortraitTabletViewContent.uiState.title,
                description = this@PortraitTabletViewContent.uiState.description,
                tagLabel = this@PortraitTabletViewContent.uiState.tagLabel,
                tagBackgroundColor = this@PortraitTabletViewContent.uiState.tagBackgroundColor,
                tagTextColor = this@PortraitTabletViewContent.uiState.tagTextColor,
                modifier = null,
                composer = composer,
                changed = 0,
                default = 32
            )
            // Mask 7 covers the first three of the four floats, leaving 42f as the only value
            // marked as supplied.
            val footerModifier = androidx.compose.foundation.layout.b_2.z(
                androidx.compose.ui.n_2.a, 0.0f, 0.0f, 0.0f, 42f, 7
            )
            // changed 48 puts 0b011 in bits 4 to 6, the slot of the second argument, which is
            // footerModifier built from constants. default is 0 because every argument is given.
            ActionsFooter(
                actionButtonText = this@PortraitTabletViewContent.uiState.actionButtonText,
                modifier = footerModifier,
                onActionButtonClick = this@PortraitTabletViewContent.onActionButtonClick,
                composer = composer,
                changed = 48,
                default = 0
            )
            // The first c.r(true) follows the column's three children, so CloseButton below is
            // emitted after the column but still inside the box.
            c.r(true)

            val closeButtonModifier = boxItemScope.a(androidx.compose.ui.n_2.a, androidx.compose.ui.b_2.c)
            CloseButton(
                modifier = closeButtonModifier,
                onCloseButtonClick = this@PortraitTabletViewContent.onCloseButtonClick,
                composer = composer,
                changed = 0,
                default = 0
            )
            c.r(true)
        } else {
            c.O()
        }
    }
}
