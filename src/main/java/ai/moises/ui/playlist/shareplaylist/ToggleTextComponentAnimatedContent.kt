/*
 * Builds one setting row. A remembered click lambda flips the toggle, a reusable layout node is
 * opened, and settingItem gets four composable lambdas that draw an icon, a title, a description
 * and a ScalaSwitch before the node is closed. Both a row click and the switch reach onShareClick.
 * The row always sends the inverse of isEnabled, while onShareClick itself is handed to
 * ScalaSwitch. startReusableNode and endNode must enclose all settingItem content as a pair.
 */
package ai.moises.ui.playlist.shareplaylist

import a.ResourcePainters
import ai.moises.scalaui.compose.component.ScalaSwitch
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.ui.common.settingItem
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.f
import androidx.compose.foundation.layout.B0_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.material3.B3_2
import androidx.compose.material3.r1_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerHoverIconModifierElement
import androidx.compose.ui.node.g
import androidx.compose.ui.platform.i0
import androidx.compose.ui.unit.Dp
import com.facebook.appevents.cloudbridge.d_2

/**
 * Holds the row's inputs. isEnabled is the current toggle state, and it also decides the value
 * that a row click sends.
 */
internal class ToggleTextComponentAnimatedContent(
    private val modifier: Modifier,
    private val onShareClick: Function1<Boolean, Unit>,
    private val isEnabled: Boolean,
    private val iconResId: Int,
    private val titleTextId: Int,
    private val descriptionTextId: Int,
    private val testTag: String
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override operator fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val modifier: Modifier = this.modifier
        // Remembers the click action until the callback or the toggle state changes
        composer.startReplaceGroup(-1147382386)
        // Uses the non-short-circuit or so that both changed calls run on every pass. Each call
        // checks and stores a value in the next slot, so skipping one would shift the slots read
        // after it.
        val invalid = composer.changed(onShareClick) or composer.changed(isEnabled)
        val toggleCallback: Function1<Boolean, Unit> = onShareClick
        val enabled: Boolean = isEnabled
        var clickAction = composer.rememberedValue()
        if (invalid || clickAction === Composer.Empty) {
            // The lambda captures the values of this pass. For example, with isEnabled = true a
            // click calls onShareClick(false).
            clickAction = { toggleCallback.invoke(!enabled) }
            composer.updateRememberedValue(clickAction)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = clickAction as Function0<Unit>
        // Closes the group opened before the remember step; the two calls must stay paired.
        composer.endReplaceGroup()
        // The remembered onClick goes to f.j together with the caller's modifier. The result is
        // then wrapped by b_2.z and B0_2.e before it becomes the node's modifier.
        val boxModifier = B0_2.e(
            androidx.compose.foundation.layout.b_2.z(
                f.j(modifier, false, null, onClick, 7),
                0.0f,
                0.0f,
                0.0f,
                20.0f,
                7
            ),
            1.0f
        )
        // Box layout node holding the setting row
        val measurePolicy = o_2.e(androidx.compose.ui.b_2.a, false)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materializedModifier = androidx.compose.ui.a_2.d(composer, boxModifier)
        val nodeFactory = g.b
        composer.startReusableNode()
        // A first composition creates a new node from g.b; later passes reuse the existing node
        // instead.
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        androidx.compose.runtime.c_2.X(composer, measurePolicy, g.g)
        androidx.compose.runtime.c_2.X(composer, localMap, g.f)
        val setCompositeKeyHash = g.j
        // a_2.z is called only on insertion or when the remembered value differs from
        // compoundKeyHash, so an unchanged hash does not repeat the call.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.z(
                compositeKeyHash,
                composer,
                compositeKeyHash,
                setCompositeKeyHash
            )
        }
        androidx.compose.runtime.c_2.X(composer, materializedModifier, g.d)
        // settingItem receives a modifier, four composable lambdas, false, the composer and two
        // flag values. Each lambda is wrapped through b_2.c with its own fixed number.
        settingItem(
            B0_2.e(Modifier, 1.0f),
            androidx.compose.runtime.internal.b_2.c(
                1782520115,
                composer,
                { size: Dp, iconComposer: Composer, iconChanged: Int ->
                    var dirty = iconChanged
                    // Handles the size flags the same way as SharePlaylistActionIcon: with no
                    // caller flags, dirty becomes 4 for a changed size and 2 otherwise.
                    if ((iconChanged and 0xe) == 0) {
                        dirty = iconChanged or (if (iconComposer.changed(size.value)) 4 else 2)
                    }
                    // With iconChanged = 0 the mask gives 0 or 2, never 18, so in that case the
                    // icon is always drawn.
                    if ((dirty and 0x5b) == 18 && iconComposer.skipping) {
                        iconComposer.skipToGroupEnd()
                    } else {
                        r1_2.a(
                            ResourcePainters.loadPainter(iconResId, iconComposer, 0),
                            "",
                            B0_2.o(Modifier, size.value),
                            0L,
                            iconComposer,
                            56,
                            8
                        )
                    }
                }
            ),
            androidx.compose.runtime.internal.b_2.c(
                -1083779232,
                composer,
                { titleComposer: Composer, titleChanged: Int ->
                    if ((titleChanged and 0xb) == 2 && titleComposer.skipping) {
                        // Reached only when titleChanged and 0xb equals 2 and the composer is
                        // skipping. For example, titleChanged = 3 gives 3, so the title is drawn.
                        titleComposer.skipToGroupEnd()
                    } else {
                        // The title uses titleTextId, bodyLarge and the theme's primaryText color,
                        // all passed to B3_2.b.
                        val title = d_2.F(titleComposer, titleTextId)
                        val titleModifier = B0_2.e(Modifier, 1.0f)
                        val style = ScalaTheme.typography.bodyLarge
                        B3_2.b(
                            title,
                            titleModifier,
                            ScalaTheme.colors(titleComposer).primaryText,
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
                            titleComposer,
                            48,
                            0,
                            65528
                        )
                    }
                }
            ),
            androidx.compose.runtime.internal.b_2.c(
                1464170273,
                composer,
                { descriptionComposer: Composer, descriptionChanged: Int ->
                    if ((descriptionChanged and 0xb) == 2 && descriptionComposer.skipping) {
                        descriptionComposer.skipToGroupEnd()
                    } else {
                        // The description differs from the title in using descriptionTextId,
                        // bodySmall and secondaryText, and in several numeric arguments of the
                        // B3_2.b call.
                        val description = d_2.F(descriptionComposer, descriptionTextId)
                        val descriptionModifier = B0_2.e(Modifier, 1.0f)
                        val style = ScalaTheme.typography.bodySmall
                        B3_2.b(
                            description,
                            descriptionModifier,
                            ScalaTheme.colors(descriptionComposer).secondaryText,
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
                            2,
                            0,
                            null,
                            style,
                            descriptionComposer,
                            48,
                            3072,
                            57336
                        )
                    }
                }
            ),
            androidx.compose.runtime.internal.b_2.c(
                -282847518,
                composer,
                { switchComposer: Composer, switchChanged: Int ->
                    if ((switchChanged and 0xb) == 2 && switchComposer.skipping) {
                        switchComposer.skipToGroupEnd()
                    } else {
                        val hoverIcon = androidx.compose.ui.input.pointer.l.b
                        // The switch gets isEnabled and onShareClick as they stand, with no
                        // inversion. testTag is attached through i0.q together with a
                        // PointerHoverIconModifierElement.
                        ScalaSwitch(
                            isEnabled,
                            onShareClick,
                            i0.q(PointerHoverIconModifierElement(hoverIcon, true), testTag),
                            false,
                            switchComposer,
                            0,
                            8
                        )
                    }
                }
            ),
            false,
            composer,
            28086,
            32
        )
        // Closes the node opened by startReusableNode once all settingItem content has been
        // emitted.
        composer.endNode()
    }
}
