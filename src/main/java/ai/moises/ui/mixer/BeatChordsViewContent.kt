/*
 * Builds the Compose content for the mixer's beat and chord strip inside ScalaTheme. It collects
 * the fragment view model's beat-chords state, so each new value recomposes the strip. It wraps
 * handlers bound to the fragment and passes them with that state to CompassList. The handlers and
 * divider padding are created once and reused across recompositions.
 */
package ai.moises.ui.mixer

import ai.moises.R
import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.animation.animateColorAsState
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import utils.TypedValueCache

internal class BeatChordsViewContent(
    private val fragment: MixerFragment
) {

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class, ExperimentalComposeUiApi::class)
    @Composable
    fun Content() {
        ScalaTheme {
            val state = fragment.viewModel.beatChordsState.collectAsState()
            // Handlers are remembered so that CompassList gets the same callback instances on
            // every recomposition instead of new ones for each state change.
            val onChordClick = remember { onChordClickHandler(fragment) }
            val onLockClick = remember { onLockClickHandler(fragment) }
            val onLockPlaced = remember { onLockPlacedHandler(fragment) }
            val onCapoClick = remember { onCapoClickHandler(fragment) }
            // The dimension is looked up once per composition. requireContext throws if the
            // fragment is not attached at that moment.
            val dividerHorizontalPadding = remember {
                TypedValueCache.getDimension(fragment.requireContext(), R.dimen.spacing_scala_e)
            }
            // The activity's width size class is passed as the chord text size setting, so wider
            // windows can get a different text size.
            val windowSizeClass = calculateWindowSizeClass(fragment.requireActivity())
            // Open lyrics switch the strip to the secondary background, otherwise it uses the
            // primary one. animateColorAsState fades between the two instead of jumping.
            val targetBackgroundColor = if (state.value.isLyricsOpened) {
                ScalaTheme.currentScalaColors.backgroundSecondary
            } else {
                ScalaTheme.currentScalaColors.backgroundPrimary
            }
            val backgroundColor = animateColorAsState(
                targetValue = targetBackgroundColor,
                label = "chord-background-color"
            )
            // This exposes Compose test tags as resource ids, so UI automation can locate the
            // strip's nodes.
            val modifier = Modifier.semantics { testTagsAsResourceId = true }

            CompassList(
                compassesList = state.value.compassesUiState,
                modifier = modifier,
                capoEnabled = state.value.isEnabled,
                isLimited = state.value.isLimited,
                visibleCompassIndex = state.value.scrollPosition,
                onChordClick = onChordClick,
                onLockClick = onLockClick,
                onLockPlaced = onLockPlaced,
                onQuickCapoClick = onCapoClick,
                dividerHorizontalPadding = dividerHorizontalPadding,
                chordTextInputSize = windowSizeClass.widthSizeClass,
                backgroundColor = backgroundColor.value
            )
        }
    }
}
