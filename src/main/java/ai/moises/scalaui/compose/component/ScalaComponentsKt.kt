/*
 * Provides themed Compose widgets: circular avatars, overlapping avatar rows, buttons, icon
 * buttons, a numeric stepper and an animated switch. Colors, typography and default styles come
 * from ScalaTheme. The button, icon button and switch all fade to 0.3 alpha when disabled. Both
 * button kinds put the style's ripple into LocalIndication and its content color into
 * LocalContentColor, so their slot content picks these up. The stepper is built from two
 * ScalaIconButtons placed on either side of a formatted number.
 */
package ai.moises.scalaui.compose.component

import ai.moises.scalaui.R
import ai.moises.scalaui.compose.theme.AvatarStyle
import ai.moises.scalaui.compose.theme.ButtonStyle
import ai.moises.scalaui.compose.theme.IconButtonStyle
import ai.moises.scalaui.compose.theme.IconButtonDimensions
import ai.moises.scalaui.compose.theme.ScalaSizes
import ai.moises.scalaui.compose.theme.ScalaTheme
import app.helpers.AppUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.LocalIndication
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import java.text.NumberFormat
import java.util.Locale

/**
 * Draws a circular avatar by loading imageUrl with Coil over a placeholder that shows the name's
 * initials or, failing that, the app logo.
 */
@Composable
fun ScalaAvatar(
    imageUrl: String?,
    name: String?,
    avatarStyle: AvatarStyle,
    modifier: Modifier = Modifier,
) {
    // The theme's primary content color overrides whatever color the avatar style's text style
    // carries.
    val textStyle = avatarStyle.textStyle.copy(color = ScalaTheme.currentScalaColors.contentPrimary)
    // Up to two uppercase initials taken from the first letter of each word of the name
    val initials =
        name
            ?.takeIf { it.isNotEmpty() }
            ?.let { n ->
                n
                    .split(" ")
                    .filter { it.isNotBlank() }
                    .mapNotNull { it.first().uppercaseChar().takeIf { c -> c.isLetter() } }
                    .take(2)
                    .joinToString("")
                    .takeIf { it.isNotEmpty() }
            }
    // Initials win whenever any word starts with a letter. For example, "ada  lovelace byron"
    // splits into "ada", "", "lovelace" and "byron"; the blank piece is dropped, giving "AL". "1st
    // place" yields only "P", because '1' is not a letter. A null or empty name, or one with no
    // letter-initial word, falls back to the logo.
    val placeholder: Painter =
        if (!initials.isNullOrEmpty()) {
            // The initials are painted on the same avatar background color as the surrounding Box,
            // so the placeholder blends with the circle.
            TextPainter(
                ScalaTheme.currentScalaColors.avatarBackground,
                rememberTextMeasurer(),
                initials,
                textStyle,
            )
        } else {
            painterResource(R.drawable.ic_logo)
        }

    // Clipping comes before size and background, so the background fill is circular.
    Box(
        modifier =
            modifier
                .clip(CircleShape)
                .size(avatarStyle.size)
                .background(ScalaTheme.currentScalaColors.avatarBackground),
    ) {
        // Using the same painter for placeholder and error means a slow or failed load still shows
        // the initials or the logo. allowHardware(false) asks Coil for software bitmaps.
        AsyncImage(
            model =
                ImageRequest
                    .Builder(LocalContext.current)
                    .data(imageUrl)
                    .crossfade(false)
                    .allowHardware(false)
                    .build(),
            contentDescription = "avatar $name",
            modifier =
                Modifier
                    .fillMaxSize()
                    .clip(CircleShape),
            placeholder = placeholder,
            error = placeholder,
        )
    }
}

/**
 * Wraps a ScalaAvatar in a clip that is an OvalCutoutShape whenever cutout is non-zero, otherwise
 * a plain circle. Only whether cutout is zero matters here; the bite size comes from cutoutOffset.
 */
@Composable
fun ScalaAvatarListItem(
    cutout: Int,
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    name: String? = null,
    avatarStyle: AvatarStyle = ScalaTheme.avatarStyles.smallAvatarStyle,
    cutoutOffset: Float = -12f,
) {
    // The cutout is mirrored for right-to-left layouts
    val cutOutOffSetSign =
        if (LocalLayoutDirection.current == LayoutDirection.Ltr) {
            cutoutOffset
        } else {
            -cutoutOffset
        }
    // The offset is converted from dp to pixels for the shape. For example, at density 2 the
    // default -12 becomes -24px in LTR and +24px in RTL.
    val cutoutPx = with(LocalDensity.current) { cutOutOffSetSign.dp.toPx() }
    Box(
        modifier =
            modifier
                .clip(
                    if (cutout != 0) {
                        OvalCutoutShape(cutoutPx)
                    } else {
                        CircleShape
                    },
                ),
    ) {
        ScalaAvatar(
            imageUrl = imageUrl,
            name = name,
            avatarStyle = avatarStyle,
        )
    }
}

/**
 * Lays out avatars in a row with a negative spacing, so each item overlaps the previous one. With
 * the default -10, consecutive items overlap by 10dp.
 */
@Composable
fun ScalaAvatarsList(
    modifier: Modifier = Modifier,
    overlap: Float = -10f,
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(overlap.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
        content = {
            content()
        },
    )
}

/**
 * Row-based button whose shape, colors, minimum height, text style, optional stroke and ripple
 * come from a ButtonStyle.
 */
@Composable
fun ScalaButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle =
        ButtonStyle(
            RoundedCornerShape(12),
            ScalaTheme.currentScalaColors.accent,
            ScalaTheme.currentScalaColors.onAccent,
            ScalaSizes.sizeLarge.dp,
            ScalaTheme.typography.buttonText,
            null,
            ScalaTheme.currentScalaColors.ripple,
        ),
    isLoading: Boolean = false,
    enabled: Boolean = true,
    leadingIcon: (@Composable RowScope.() -> Unit)? = null,
    trailingIcon: (@Composable RowScope.() -> Unit)? = null,
    content: @Composable () -> Unit = {},
) {
    val contentColor = style.contentColor
    // Enabled and disabled states animate between full opacity and 0.3 rather than switching
    // instantly.
    val animatedAlpha by animateFloatAsState(
        targetValue = if (enabled) 1f else 0.3f,
        label = "button-alpha",
    )
    val backgroundColor = style.backgroundColor
    // A non-null strokeColor adds a 1.5dp border drawn in the button's own shape.
    val backgroundBrush = style.strokeColor

    // clickable reads LocalIndication, so providing the style's ripple here controls the press
    // feedback.
    CompositionLocalProvider(LocalIndication provides style.ripple) {
        // The shape clip comes before background, border and clickable, so both the fill and the
        // ripple stay inside the shape. isLoading only disables clicking; nothing in the row's
        // content changes.
        Row(
            modifier =
                modifier
                    .alpha(animatedAlpha)
                    .heightIn(min = style.height)
                    .clip(style.shape)
                    .background(backgroundColor)
                    .then(if (backgroundBrush != null) Modifier.border(1.5.dp, backgroundBrush, style.shape) else Modifier)
                    .clickable(
                        enabled = enabled && !isLoading,
                        onClick = onClick,
                    ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CompositionLocalProvider(LocalContentColor provides contentColor) {
                ProvideTextStyle(style.textStyle) {
                    // Leading icon, content and trailing icon are emitted in that order. The icons
                    // receive the Row scope, so they can use row modifiers such as weight or
                    // align.
                    leadingIcon?.invoke(this@Row)
                    content()
                    trailingIcon?.invoke(this@Row)
                }
            }
        }
    }
}

/**
 * Circular icon button: a fixed-size container with an inner box sized to the icon, which shows
 * either the icon or a spinner.
 */
@Composable
fun ScalaIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    isLoading: Boolean = false,
    style: IconButtonStyle =
        IconButtonStyle(
            IconButtonDimensions.size,
            IconButtonDimensions.iconSize,
            ScalaTheme.currentScalaColors.contentPrimary,
            SolidColor(Color.Transparent),
            SolidColor(Color.Transparent),
            ScalaTheme.currentScalaColors.ripple,
        ),
    icon: @Composable BoxScope.() -> Unit = {},
) {
    val iconColor = style.contentColor
    val animatedAlpha by animateFloatAsState(if (enabled) 1f else .3f, label = "iconButton-alpha")
    val background = style.backgroundColor
    // When selected, the style's strokeBrush is used as the fill instead of the normal background.
    val selectedBackground = style.strokeBrush

    CompositionLocalProvider(LocalIndication provides style.ripple) {
        // Unlike ScalaButton, clicks here depend only on enabled, so a loading icon button still
        // responds to taps.
        Box(
            modifier =
                modifier
                    .alpha(animatedAlpha)
                    .size(style.containerSize)
                    .clip(CircleShape)
                    .background(if (selected) selectedBackground else background)
                    .clickable(enabled = enabled, onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            CompositionLocalProvider(LocalContentColor provides iconColor) {
                Box(
                    modifier = Modifier.size(style.contentSize),
                    contentAlignment = Alignment.Center,
                ) {
                    // While loading, a spinner stands in for the icon.
                    if (isLoading) androidx.compose.material3.CircularProgressIndicator(color = iconColor, strokeWidth = 2.dp) else icon()
                }
            }
        }
    }
}

/**
 * Stepper with a down button on the start side, the value in the middle and an up button on the
 * end side. The caller owns the value and enables or disables each direction.
 */
@Composable
fun ScalaSelector(
    value: Int,
    upClicked: () -> Unit,
    downClicked: () -> Unit,
    upButtonIcon: Painter,
    downButtonIcon: Painter,
    modifier: Modifier = Modifier,
    downEnabled: Boolean = true,
    upEnabled: Boolean = true,
) {
    Row(
        modifier =
            modifier
                .clip(RoundedCornerShape(9))
                .background(ScalaTheme.currentScalaColors.selectorBackground),
    ) {
        ScalaIconButton(
            onClick = downClicked,
            modifier = Modifier.testTag("selector_down_button"),
            enabled = downEnabled,
            icon = {
                Image(painter = downButtonIcon, contentDescription = null)
            },
        )

        // The number is formatted with the device locale's grouping each time this composes. For
        // example, 12345 becomes "12,345" in a US locale and must fit the 30dp-wide text slot.
        val formattedValue =
            NumberFormat.getInstance(Locale.getDefault()).format(value)

        Text(
            text = formattedValue,
            modifier =
                Modifier
                    .width(30.dp)
                    .align(Alignment.CenterVertically)
                    .testTag("selector_value_text"),
            color = ScalaTheme.currentScalaColors.selectorText,
            textAlign = TextAlign.Center,
            style = ScalaTheme.typography.selectorValue,
        )

        ScalaIconButton(
            onClick = upClicked,
            modifier = Modifier.testTag("selector_up_button"),
            enabled = upEnabled,
            icon = {
                Image(painter = upButtonIcon, contentDescription = null)
            },
        )
    }
}

/**
 * Animated on/off switch: a 58x32dp rounded track whose color and thumb position animate with
 * checked.
 */
@Composable
fun ScalaSwitch(
    checked: Boolean,
    onCheckedChange: (isChecked: Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val animatedAlpha by animateFloatAsState(
        targetValue = if (enabled) 1f else .3f,
        label = "switch-alpha",
    )

    // The thumb drawable is fetched through AppUtils on every recomposition and wrapped by
    // rememberDrawablePainter.
    val drawable =
        AppUtils.getDrawable(
            LocalContext.current,
            R.drawable.ic_switch_thumb,
        )

    // The thumb slides between the start and the end of the track
    val targetAlignment = (if (checked) Alignment.CenterEnd else Alignment.CenterStart) as BiasAlignment
    // The cast holds because CenterStart and CenterEnd are BiasAlignment values in Compose.
    // Horizontal bias animates between -1 (start) and 1 (end); vertical bias is 0 for both, so it
    // stays put.
    val horizontalBias = animateFloatAsState(targetAlignment.horizontalBias, label = "alignment-h")
    val verticalBias = animateFloatAsState(targetAlignment.verticalBias, label = "alignment-h")
    // derivedStateOf reads both animated biases, so the alignment object is rebuilt on each
    // animation frame without recreating the remember block.
    val animatedAlignment by remember {
        derivedStateOf { BiasAlignment(horizontalBias.value, verticalBias.value) }
    }

    // The track color animates to the accent color when checked and to the off-track color
    // otherwise.
    val backgroundColor by animateColorAsState(
        targetValue =
            if (checked) {
                ScalaTheme.currentScalaColors.accent
            } else {
                ScalaTheme.currentScalaColors.switchTrackOff
            },
        label = "switch-bg-color",
    )

    // toggleable on the outer box handles taps and Switch semantics, and calls onCheckedChange
    // with the inverse of checked. alpha is applied after toggleable and only affects drawing.
    Box(
        modifier =
            modifier
                .toggleable(
                    value = checked,
                    enabled = enabled,
                    role = Role.Switch,
                    onValueChange = onCheckedChange,
                ).alpha(animatedAlpha),
    ) {
        // The 2dp padding leaves a 28dp-tall inner area in the 32dp track, matching the 28dp
        // thumb, which slides within a 54dp-wide inner width.
        Box(
            modifier =
                Modifier
                    .background(backgroundColor, CircleShape)
                    .width(58.dp)
                    .height(32.dp)
                    .padding(2.dp),
            contentAlignment = animatedAlignment,
        ) {
            Image(
                painter = rememberDrawablePainter(drawable),
                contentDescription = "",
                modifier = Modifier.size(28.dp),
            )
        }
    }
}
