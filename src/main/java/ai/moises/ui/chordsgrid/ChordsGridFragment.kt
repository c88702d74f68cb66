/*
 * Hosts a Compose chords grid inside a fragment: it collects ChordsGridViewModel's uiState,
 * renders ChordsGrid with it, and sends taps and scroll gestures back out. The column count starts
 * from a Context-based width class when the view model is built. It is then recomputed from the
 * activity's window size class during composition and pushed into viewModel.numberOfColumns.
 * Scroll gestures become MixerScrollState values on a MixerLyricsViewModel2 owned by the
 * grandparent fragment. Paywall, lock and capo actions open dialogs through getSafeFragmentManager
 * and report PaywallHitEvent to AnalyticsManager.
 */
package ai.moises.ui.chordsgrid

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.PaywallHitEvent
import ai.moises.data.model.PurchaseSource
import ai.moises.extension.ScrollDirection
import ai.moises.extension.createComposeView
import ai.moises.extension.doWhenResumed
import ai.moises.extension.getSafeFragmentManager
import ai.moises.extension.isCompactWidth
import ai.moises.extension.isTablet
import ai.moises.graphql.generated.selections.constants.StringConstants
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.ui.ChordsGridDependencies
import ai.moises.ui.MainActivity
import ai.moises.ui.common.paywalldialog.PaywallDialogLauncher
import ai.moises.ui.common.paywalldialog.PaywallModalType
import ai.moises.ui.mixerlyrics.MixerLyricsViewModel2
import ai.moises.ui.mixerlyrics.MixerScrollState
import ai.moises.ui.songchordsettingsdialog.SongChordSettingsDialogFragment
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import extensions.pxToDp
import windowsize.calculateWindowSizeClass

/**
 * Fragment that shows the chords grid.
 */
class ChordsGridFragment : HiltFragmentBase(0) {

    @Inject
    lateinit var viewModelFactory: ChordsGridDependencies

    /**
     * Built lazily on first access, which needs the fragment attached because requireContext is
     * called. Missing arguments give a null task id and a bottom margin of 0.
     */
    internal val viewModel: ChordsGridViewModel by viewModels {
        ChordsGridViewModelFactory(
            viewModelFactory,
            arguments?.getString("ARG_TASK_ID"),
            arguments?.getInt("ARG_BOTTOM_MARGIN") ?: 0,
            getNumberOfColumns(requireContext().getWidthSizeClass())
        )
    }

    /**
     * Scoped to the grandparent fragment, so the scroll state is shared with that ancestor. This
     * throws if the fragment is not nested two levels deep.
     */
    private val mixerScrollInteractionViewModel: MixerLyricsViewModel2 by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createComposeView {
        val uiState by viewModel.uiState.collectAsState()
        // remember with no keys keeps one lambda instance across recompositions, so ChordsGrid
        // receives a stable callback.
        val onChordClick: (Long) -> Unit = remember {
            { position -> viewModel.player.onStateChanged(position, true, false) }
        }
        // true marks the user as scrolling. false clears that flag and also forces StopDragging on
        // the shared scroll state.
        val canScrollCallback: (Boolean) -> Unit = remember {
            { canScroll ->
                val scrollViewModel = mixerScrollInteractionViewModel
                scrollViewModel.isUserScrolling = canScroll
                if (!canScroll) {
                    scrollViewModel.scrollState.value = MixerScrollState.StopDragging
                }
            }
        }
        val scrollDirectionCallback: (ScrollDirection) -> Unit = remember {
            { scrollDirection -> onScrollDirectionChanged(scrollDirection) }
        }
        val widthSizeClass = calculateWindowSizeClass(requireActivity()).widthSizeClass
        // For example, a compact width class gives 1 column and any other gives 2. The value is
        // only recomputed when the size class changes.
        val columns = remember(widthSizeClass) { getNumberOfColumns(widthSizeClass) }
        val onLockClick = remember { ::onLockClick }
        val onCapoClick = remember { ::onCapoClick }
        // bottomMargin is held in pixels and converted here to dp.
        val bottomSpace = pxToDp(uiState.bottomMargin)
        // Below Android 12 the space is applied to the container, otherwise to the grid content
        val bottomPadding by remember(bottomSpace) {
            // For example, on API 30 the Box gets bottomSpace and the grid content gets 0.dp. From
            // API 31 (S) on, these two values swap.
            derivedStateOf { if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) bottomSpace else 0.dp }
        }
        val contentBottomPadding by remember(bottomSpace) {
            derivedStateOf { if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) 0.dp else bottomSpace }
        }

        // Keeps the view model's column count in step after a rotation or resize. The factory
        // value only seeds the first count.
        LaunchedEffect(columns) {
            viewModel.numberOfColumns.value = columns
        }
        // Runs whenever the flag changes. A false value does nothing in onShowPaywallChanged.
        LaunchedEffect(uiState.showLimitedPaywall) {
            onShowPaywallChanged(uiState.showLimitedPaywall)
        }

        ScalaTheme {
            // invisibleToUser hides this container from accessibility services.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = bottomPadding)
                    .semantics { invisibleToUser() }
            ) {
                ChordsGrid(
                    uiState.gridItems,
                    uiState.currentPosition,
                    uiState.capoValue,
                    contentBottomPadding,
                    onChordClick,
                    onLockClick,
                    onCapoClick,
                    canScrollCallback,
                    scrollDirectionCallback,
                    widthSizeClass,
                    uiState.isLimited,
                    uiState.isBetaLabelVisible,
                    uiState.isLyricsEnabled,
                    uiState.limitedFeatureMessage
                )
            }
        }
    }

    // Phones in landscape get the wider size class
    private fun Context.getWidthSizeClass(): Int =
        if (!isTablet() && resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) 2 else 0

    /**
     * Returns 1 when isCompactWidth accepts the class and 2 otherwise. The same rule serves both
     * the factory seed and the composed value.
     */
    private fun getNumberOfColumns(widthSizeClass: Int): Int =
        if (isCompactWidth(widthSizeClass)) 1 else 2

    /**
     * Scrolling down maps to DraggingUp and scrolling up maps to StopDragging. Any other direction
     * resets the state to Idle.
     */
    private fun onScrollDirectionChanged(scrollDirection: ScrollDirection) {
        val state = when (scrollDirection) {
            ScrollDirection.UserScrollingDown -> MixerScrollState.DraggingUp
            ScrollDirection.UserScrollingUp -> MixerScrollState.StopDragging
            else -> MixerScrollState.Idle
        }
        mixerScrollInteractionViewModel.scrollState.value = state
    }

    /**
     * Order matters here. The locked section is marked shown and tracked, then the flag in
     * chordsGridState is reset to false. That reset lets a later true value trigger the effect
     * again. The event is tracked with true, unlike the lock tap, which passes false.
     */
    private fun onShowPaywallChanged(showPaywall: Boolean) {
        if (showPaywall) {
            val purchaseSource = PurchaseSource.ChordsGrid
            showPaywall(purchaseSource)
            val lockedSectionState = viewModel.lockedSectionState
            lockedSectionState.paywallShown = true
            lockedSectionState.paywallTracked = true
            viewModel.chordsGridState.update { it.copy(showLimitedPaywall = false) }
            AnalyticsManager.track(PaywallHitEvent(purchaseSource, true))
        }
    }

    /**
     * Does nothing when no fragment manager is available, so nothing is tracked in that case.
     */
    private fun onLockClick() {
        if (getSafeFragmentManager() != null) {
            val purchaseSource = PurchaseSource.ChordsGrid
            showPaywall(purchaseSource)
            AnalyticsManager.track(PaywallHitEvent(purchaseSource, false))
        }
    }

    /**
     * The tag lookup stops a second settings dialog from stacking on an open one. capoClicked is
     * set even when no fragment manager is available.
     */
    private fun onCapoClick() {
        getSafeFragmentManager()?.let { fragmentManager ->
            val tag = StringConstants.SONG_CHORD_SETTINGS_TAG
            if (fragmentManager.findFragmentByTag(tag) == null) {
                SongChordSettingsDialogFragment().show(fragmentManager, tag)
            }
        }
        viewModel.capoInteraction.capoClicked.set(true)
    }

    /**
     * Waits until the fragment is resumed and then looks up the fragment manager again at that
     * point. The premium-screen callback requires the host activity to be MainActivity.
     */
    private fun showPaywall(purchaseSource: PurchaseSource) {
        doWhenResumed {
            getSafeFragmentManager()?.let { fragmentManager ->
                PaywallDialogLauncher.showOnce(fragmentManager, PaywallModalType.ChordsGrid) {
                    (requireActivity() as MainActivity).showPremiumScreen(purchaseSource)
                }
            }
        }
    }
}
