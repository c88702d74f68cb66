/*
 * Three composable functions share one pattern. Each folds the changed and default masks into a
 * dirty mask with a 3-bit slot per parameter, and tests that mask against a fixed pattern to
 * choose between calling O() and emitting content. Each then gives the scope from t() a lambda
 * that calls the same function again with the resolved arguments. DefaultTopBar fills in defaults,
 * uses the theme's textPrimary for both title and icon colors and passes everything to s_2.c.
 * TopBarBackButton nests the image lambda inside j_2.l, and TopBarTitle sets text in
 * AppTypography.subtitle2.
 */
@file:JvmName("TopBarKt")

package ai.moises.ui.common.compose

import ai.moises.scalaui.compose.theme.AppTypography
import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.L3_2
import androidx.compose.material3.j_2
import androidx.compose.material3.s_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.c_2
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.Modifier

fun DefaultTopBar(
    modifier: Modifier?,
    title: ((Composer, Int) -> Unit)?,
    navigationIcon: ((Composer, Int) -> Unit)?,
    containerColor: Long,
    composer: Composer,
    changed: Int,
    default: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.W(-1832833700)
    // "dirty" collects the change flags of every parameter
    val defaultModifier = default and 1
    var currentModifier = modifier
    var dirty: Int
    if (defaultModifier != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val defaultTitle = default and 2
    var currentTitle = title
    if (defaultTitle != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.h(title)) 32 else 16)
    }
    val defaultNavigationIcon = default and 4
    var currentNavigationIcon = navigationIcon
    if (defaultNavigationIcon != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.h(navigationIcon)) 256 else 128)
    }
    var currentContainerColor = containerColor
    if ((changed and 0x1c00) == 0) {
        // When default bit 8 is set, e() is never called and the slot always gets 1024.
        dirty = dirty or (if ((default and 8) == 0 && composerImpl.e(containerColor)) 2048 else 1024)
    }
    // Mask 0x16db keeps bit 0 plus the low and high bit of each slot, and 1170 requires bit 0
    // clear and every slot to read 2 or 6; a modifier slot of 4, chosen when f(modifier) is true,
    // fails the test, while a defaulted 6 passes.
    if ((dirty and 0x16db) == 1170 && composerImpl.A()) {
        composerImpl.O()
    } else {
        composerImpl.Q()
        // With bit 0 of changed set and z() false, the passed values are kept as they are, so a
        // container color handed back by the scope lambda is not reread from the theme.
        if ((changed and 1) != 0 && !composerImpl.z()) {
            composerImpl.O()
            if ((default and 8) != 0) {
                dirty = dirty and 0x1c00.inv()
            }
        } else {
            if (defaultModifier != 0) {
                currentModifier = Modifier
            }
            if (defaultTitle != 0) {
                currentTitle = TopBarLambdas.defaultTitle
            }
            if (defaultNavigationIcon != 0) {
                currentNavigationIcon = TopBarLambdas.defaultNavigationIcon
            }
            if ((default and 8) != 0) {
                currentContainerColor = ScalaTheme.currentScalaColors(composerImpl).background
                // A theme-derived color gets its slot cleared, so no change flag is forwarded for
                // it.
                dirty = dirty and 0x1c00.inv()
            }
        }
        composerImpl.s()
        val colors: L3_2 = j_2.F(composerImpl)
        val titleColor = ScalaTheme.currentScalaColors(composerImpl).textPrimary
        val navigationIconColor = ScalaTheme.currentScalaColors(composerImpl).textPrimary
        // The flag word is reordered to match this call's argument order: the title slot moves
        // from bits 4 to 6 down to 1 to 3, the modifier slot moves from 1 to 3 up to 4 to 6, and
        // the icon slot stays at 0x380.
        s_2.c(
            currentTitle, currentModifier, currentNavigationIcon, null, null,
            colors.a(currentContainerColor, colors.b, navigationIconColor, titleColor, colors.e), composerImpl,
            ((dirty shr 3) and 0xe) or ((dirty shl 3) and 0x70) or (dirty and 0x380), 88
        )
    }
    // When t() returns null, no lambda is stored.
    val scope: ScopeUpdateScope? = composerImpl.t()
    if (scope != null) {
        // Captures the resolved values rather than the raw parameters, yet still passes the
        // original default mask and changed with bit 0 set.
        scope.d = { updatedComposer: Composer, _: Int ->
            DefaultTopBar(
                currentModifier, currentTitle, currentNavigationIcon, currentContainerColor,
                updatedComposer, c_2.b0(changed or 1), default
            )
        }
    }
}

fun TopBarBackButton(
    onClick: () -> Unit,
    image: (Composer, Int) -> Unit,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    default: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.W(-1721356543)
    var dirty: Int
    // Bit 1 of default covers onClick, 2 covers image and 4 covers modifier.
    if ((default and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.h(onClick)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((default and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.h(image)) 32 else 16)
    }
    val defaultModifier = default and 4
    var currentModifier = modifier
    if (defaultModifier != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.f(modifier)) 256 else 128)
    }
    // The same test over three slots: 0x2db keeps bit 0 plus the low and high bits of each slot,
    // and 146 requires every slot to read 2 or 6.
    if ((dirty and 0x2db) == 146 && composerImpl.A()) {
        composerImpl.O()
    } else {
        if (defaultModifier != 0) {
            currentModifier = Modifier
        }
        // The same 48f goes in as both size arguments of SizeKt.a.
        val buttonSize = 48f
        // Only the onClick slot (dirty and 0xe) is forwarded, OR-ed with the constant 0x30000.
        j_2.l(
            onClick, SizeKt.a(currentModifier, buttonSize, buttonSize), false, null, null,
            androidx.compose.runtime.internal.ComposableLambdaKt.b(-340798242, composerImpl, { innerComposer: Composer, innerChanged: Int ->
                if ((innerChanged and 0xb) == 2 && (innerComposer as ComposerImpl).A()) {
                    (innerComposer as ComposerImpl).O()
                } else {
                    // image gets 0 as its change flags, so none of this call's slots reach it.
                    image.invoke(innerComposer, 0)
                }
            }),
            composerImpl, (dirty and 0xe) or 0x30000, 28
        )
    }
    val scope: ScopeUpdateScope? = composerImpl.t()
    if (scope != null) {
        scope.d = { updatedComposer: Composer, _: Int ->
            TopBarBackButton(onClick, image, currentModifier, updatedComposer, c_2.b0(changed or 1), default)
        }
    }
}

fun TopBarTitle(text: String, modifier: Modifier?, composer: Composer, changed: Int, default: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.W(820482965)
    var dirty: Int
    if ((default and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.f(text)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val defaultModifier = default and 2
    var currentModifier = modifier
    if (defaultModifier != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.f(modifier)) 32 else 16)
    }
    // The two-slot version: 0x5b covers bit 0 and both slots, and 18 requires each slot to read 2
    // or 6.
    if ((dirty and 0x5b) == 18 && composerImpl.A()) {
        composerImpl.O()
    } else {
        if (defaultModifier != 0) {
            currentModifier = Modifier
        }
        // text and modifier are also the first two arguments here, so dirty and 0x7e forwards both
        // slots without shifting.
        TextKt.b(
            text, currentModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            AppTypography.subtitle2, composerImpl, dirty and 0x7e, 0, 65532
        )
    }
    val scope: ScopeUpdateScope? = composerImpl.t()
    if (scope != null) {
        scope.d = { updatedComposer: Composer, _: Int ->
            TopBarTitle(text, currentModifier, updatedComposer, c_2.b0(changed or 1), default)
        }
    }
}
