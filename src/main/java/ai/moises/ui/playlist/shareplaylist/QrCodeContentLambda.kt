/*
 * Body of the QR sheet: it emits one column layout node padded at the bottom, and inside it a QR
 * code of the string stored under the content argument. The node follows a fixed order: Y, then
 * either creating or reusing the node, then setting the measure policy, the locals, the composite
 * key hash and the modifier. After the child, r(true) ends that node. The QR code uses circular
 * dots in the theme's primary color on the x_2.c background, with a modifier built from 300f, 16f
 * and a 12f rounded shape.
 */
package ai.moises.ui.playlist.shareplaylist

import ai.moises.scalaui.compose.theme.ScalaColors
import androidx.compose.foundation.layout.B0_2
import androidx.compose.foundation.layout.u
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.platform.i0
import com.lightspark.composeqr.DotShape
import shape.RoundedShapes

internal class QrCodeContentLambda(
        private val sheet: QRCodeBottomSheet
) : Function2<j_2?, Int, Unit> {
    override fun invoke(
            composer: j_2?,
            changed: Int
    ) {
        // Same skip rule as the other slots: the masked value 2 with A() true leads to O() instead
        // of emitting.
        if ((changed and 0x0000000B) != 0x00000002 || !(composer as n_2).A()) {
            val horizontalAlignment = androidx.compose.ui.b_2.x
            val modifierCompanion = androidx.compose.ui.n_2.a
            // Of the four float arguments only the last is nonzero, 24f; the first three are 0f.
            val paddedModifier = androidx.compose.foundation.layout.b_2.z(modifierCompanion, 0.0f, 0.0f, 0.0f, 24f, 7)
            val measurePolicy = u.a(androidx.compose.foundation.layout.k_2.c, horizontalAlignment, composer, 48)
            val composerImpl = composer as n_2
            val compositeKeyHash = composerImpl.P_3
            val localMap = composerImpl.m()
            val materializedModifier = androidx.compose.ui.a_2.d(composer, paddedModifier)
            androidx.compose.ui.node.h_2.l
            val constructor = androidx.compose.ui.node.g.b
            val applier = composerImpl.a
            // Emit the column layout node, creating it only while inserting
            composerImpl.Y()
            // The constructor is passed to l only while O is true; otherwise h0 is called. This
            // means a recomposition works on the existing column rather than adding a second one.
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.h0()
            }
            androidx.compose.runtime.c_2.X(composer, measurePolicy, androidx.compose.ui.node.g.g)
            androidx.compose.runtime.c_2.X(composer, localMap, androidx.compose.ui.node.g.f)
            val setCompositeKeyHash = androidx.compose.ui.node.g.j
            // The key hash is written when O is true or when the value read by K differs from P_3,
            // so an unchanged hash is not applied again.
            if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.z(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.c_2.X(composer, materializedModifier, androidx.compose.ui.node.g.d)
            // A missing arguments bundle or a missing content key gives an empty string, so the QR
            // call always receives a non-null String.
            val content = sheet.arguments?.getString("content") ?: ""
            val qrModifier = i0.q(androidx.compose.ui.draw.f.b(androidx.compose.foundation.layout.b_2.v(B0_2.o(modifierCompanion, 300f), 16f),
                    RoundedShapes.rounded(12f)), "share_code_qr_code")
            val shape = DotShape.Circle
            val colorDefaults = ScalaColors.defaults
            // The dot color is read through the composer from the current ScalaColors, so it
            // follows whatever the enclosing ScalaTheme provides.
            val dotColor = ScalaColors.current(composer).primary
            val backgroundColor = x_2.c
            com.lightspark.composeqr.c_2.b(content, qrModifier, com.lightspark.composeqr.e_2(dotColor, backgroundColor), shape, null,
                    QrCodeComposables.qrCodeComposableAlt, composer, 199680, 16)
            // This must come after the QR call, so that the QR code is emitted as the column's
            // child between Y and this call.
            composerImpl.r(true)
        } else {
            composer.O()
        }
    }
}
