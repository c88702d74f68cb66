package ai.moises.ui.chordsnotationsettings

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import resources.PainterLoader

internal class ChordsNotationRowContent(
    private val selectedNotation: String,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, int: Int) {
        if ((int and 0x0000000b) != 2 || !(composer as ComposerImpl).skipping) {
            // Row layout node holding the notation name followed by an arrow icon
            val verticalAlignment = androidx.compose.ui.b_2.u
            val horizontalArrangement = androidx.compose.foundation.layout.k_2.g(12)
            val measurePolicy = rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, 54)
            val composerImpl = composer as ComposerImpl
            val compositeKeyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            val modifier = androidx.compose.ui.a_2.d(composer, Modifier)
            val factory = ComposeUiNode.Constructor
            // Every startReusableNode must be matched by the endNode after the children. A return
            // placed between them would leave the row node open.
            composerImpl.startReusableNode()
            // A node is created only while inserting; on recomposition the existing one is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            // These setters apply the measure policy, composition locals, key hash and modifier to
            // the current node. They must run after the node is created or reused and before any
            // children.
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            updater.set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            updater.set(modifier, ComposeUiNode.SetModifier)

            val textStyle = ScalaTheme.typography.bodyLarge
            val textColor = ScalaTheme.currentScalaColors(composer).textColor
            // Text is emitted before the Icon, so the name sits left of the arrow.
            Text(
                selectedNotation,
                Modifier.testTag("chords_settings_notation_name"),
                textColor,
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
                textStyle,
                composer,
                48,
                0,
                65528
            )
            val arrowPainter = PainterLoader.painterResource(2131231195, composer, 6)
            val iconColor = ScalaTheme.currentScalaColors(composer).iconColor
            Icon(
                arrowPainter,
                "",
                Modifier.testTag("chords_settings_notation_arrow"),
                iconColor,
                composer,
                440,
                0
            )
            composerImpl.endNode()
            return
        }
        (composer as ComposerImpl).skipToGroupEnd()
    }
}
