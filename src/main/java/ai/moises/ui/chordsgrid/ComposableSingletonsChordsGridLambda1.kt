/*
 * Emits one layout node by calling the Compose runtime directly. It builds a modifier and a
 * measure policy, then either creates the node from nodeFactory or calls h0 depending on
 * composerImpl.O. Next it writes the measure policy, composition locals and modifier into the
 * node. Inside the node it places a themed text from a string resource, followed by
 * ActionListenerCreator content. The lambda parameters scope and changed are not read.
 */
package ai.moises.ui.chordsgrid

import ai.moises.scalaui.component.toast.ActionListenerCreator
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.B0_2
import androidx.compose.foundation.layout.w0
import androidx.compose.material3.B3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import ai.moises.scalaui.compose.theme.AppTypography
import ai.moises.scalaui.compose.theme.ScalaColors

/**
 * Held as a single object, so every use shares one instance of this content lambda.
 */
internal object ComposableSingletonsChordsGridLambda1 : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val modifier = B0_2.e(Modifier, 1.0f)
        val measurePolicy = w0.b(androidx.compose.foundation.layout.k_2.e, androidx.compose.ui.b_2.u, composer, 54)
        val composerImpl = composer as ComposerImpl
        // The key hash is read before Y() so it can be compared against the stored value further
        // down.
        val keyHash = composerImpl.P_3
        val compositionLocals = composerImpl.m()
        val materializedModifier = androidx.compose.ui.a_2.d(composer, modifier)
        val nodeFactory = androidx.compose.ui.node.g.b
        val applier = composerImpl.a
        composerImpl.Y()
        // O selects the branch: when set, a node is made from nodeFactory with l, otherwise h0 is
        // called.
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.h0()
        }
        // Measure policy, composition locals and modifier are each written with X, paired with
        // their own setter from node.g.
        androidx.compose.runtime.c_2.X(composer, measurePolicy, androidx.compose.ui.node.g.g)
        androidx.compose.runtime.c_2.X(composer, compositionLocals, androidx.compose.ui.node.g.f)
        val setKeyHash = androidx.compose.ui.node.g.j
        // The key hash is written only when O is set or the stored K() differs, so a repeat pass
        // with the same hash skips the write.
        if (composerImpl.O || composerImpl.K() != keyHash) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.z(keyHash, composerImpl, keyHash, setKeyHash)
        }
        androidx.compose.runtime.c_2.X(composer, materializedModifier, androidx.compose.ui.node.g.d)
        // The text comes from a numeric string resource; the style and color come from the app
        // theme objects.
        val text = com.facebook.appevents.cloudbridge.d_2.F(composer, 2132018752)
        val style = AppTypography.body2
        // Only text, color and style are set; the other positional arguments are passed as null, 0
        // or false.
        B3_2.b(
            text,
            null,
            ScalaColors.colorOverlayLight,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            style,
            composer,
            0,
            0,
            65530
        )
        // Composed after the text, inside the same node.
        ActionListenerCreator.Content(composer, 0)
        // r(true) is the last call, after every child of the node has been emitted.
        composerImpl.r(true)
    }
}
