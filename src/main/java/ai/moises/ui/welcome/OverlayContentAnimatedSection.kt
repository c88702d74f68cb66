/*
 * Composes the overlay section shown inside AnimatedVisibility: a column holding a primary
 * ScalaButton wired to onGetStartedClick, followed by a text wired to onLoginClick. The column
 * node is set up first from the measure policy, locals, key hash and materialized modifier, and
 * only then are the children emitted. The login wrapper is read back from the composer and rebuilt
 * only under the check below, so repeated passes can reuse one LoginClickAction.
 */
package ai.moises.ui.welcome

import ai.moises.scalaui.compose.component.ScalaButton
import ai.moises.scalaui.compose.theme.ScalaThemeTokens
import ai.moises.scalaui.compose.theme.buttonStyles
import ai.moises.utils.EmphasisTextParser
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.B0_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.u
import androidx.compose.material3.B3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.i_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.platform.i0
import androidx.compose.ui.text.SpanStyle

class OverlayContentAnimatedSection(
    private val onGetStartedClick: Function0<Unit>,
    private val onLoginClick: Function0<Unit>,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(`$this$AnimatedVisibility`: AnimatedVisibilityScope, composer: Composer, `$changed`: Int) {
        val modifier = Modifier
        val columnMod = androidx.compose.foundation.layout.b_2.z(modifier, 0.0f, 0.0f, 0.0f, 40, 7)
        val hAlign = androidx.compose.ui.b_2.x
        val arrangement = k_2.e
        val getStartedClick = onGetStartedClick
        val loginClick = onLoginClick
        val measurePolicy = u.a(arrangement, hAlign, composer, 54)
        // The cast throws ClassCastException if a Composer other than ComposerImpl is passed.
        val composerImpl = composer as ComposerImpl
        val compoundKeyHash = composerImpl.P_3
        val localMap = composerImpl.m()
        val materializedModifier = androidx.compose.ui.a_2.d(composer, columnMod)
        val nodeFactory = androidx.compose.ui.node.g.b
        // Emits the column layout node and applies its policy, locals and modifier.
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.h0()
        }
        androidx.compose.runtime.c_2.X(composer, measurePolicy, androidx.compose.ui.node.g.g)
        androidx.compose.runtime.c_2.X(composer, localMap, androidx.compose.ui.node.g.f)
        val setCompositeKeyHash = androidx.compose.ui.node.g.j
        // Runs when O is true or K() differs from the hash captured earlier; otherwise the update
        // is skipped.
        if (composerImpl.O || composerImpl.K() != compoundKeyHash) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.z(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.c_2.X(composer, materializedModifier, androidx.compose.ui.node.g.d)
        val buttonStyle = buttonStyles(composer).primary()
        // Content and label come from MixerLocalDataSource; buttonStyle is the primary style read
        // through the current composer.
        ScalaButton(getStartedClick, i0.q(B0_2.b(modifier, 250, 0.0f, 2), "onboarding_welcome_get_started"), buttonStyle, false, false, MixerLocalDataSource.getStartedButtonContent, null, MixerLocalDataSource.getStartedButtonText, composer, 12780080, 88)
        androidx.compose.foundation.layout.b_2.e(composer, B0_2.o(modifier, 24))
        val mergedStyle = SpanStyle(color = ScalaThemeTokens.colors(composer).highlightColor)
        // The looked-up text and mergedStyle, colored with the theme highlightColor, go to
        // EmphasisTextParser.parse.
        val emphasisText = EmphasisTextParser.parse(com.facebook.appevents.cloudbridge.d_2.F(composer, 2132018286), mergedStyle)
        val labelStyle = ScalaThemeTokens.typography.bodyStyle
        val textColor = x_2.c
        composerImpl.U(111696196)
        val invalid = composerImpl.f(loginClick)
        // A new LoginClickAction wrapping loginClick is built and passed to e0 only when f returns
        // true or the stored value is i_2.a; otherwise the stored one is reused.
        var loginClickAction = composerImpl.K()
        if (invalid || loginClickAction == i_2.a) {
            loginClickAction = LoginClickAction(loginClick)
            composerImpl.e0(loginClickAction)
        }
        @Suppress("UNCHECKED_CAST")
        val loginClickHandler = loginClickAction as Function0<Unit>
        composerImpl.r(false)
        // loginClickHandler reaches the text through its modifier; this is the last child emitted
        // before r(true).
        B3_2.c(emphasisText, i0.q(androidx.compose.foundation.f.j(modifier, false, null, loginClickHandler, 7), "onboarding_welcome_login"), textColor, 0L, null, null, null, 0L, null, androidx.compose.ui.text.style.h_2(3), 0L, 0, false, 0, 0, null, null, labelStyle, composer, 384, 0, 130552)
        composerImpl.r(true)
    }
}
