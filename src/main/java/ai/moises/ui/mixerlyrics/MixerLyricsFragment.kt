/*
 * Shows a song's lyrics panel, building its view bindings by hand and then driving every part of
 * the screen from view model observers. onCreateView looks up each child view and assembles the
 * binding objects. onViewCreated wires observers that pick which state panel is visible, feed
 * lines and times into the lyrics display, and show error messages or paywalls. onResume starts
 * two playback coroutines and onPause cancels them, so those updates run only while the fragment
 * is resumed. A language choice can arrive from an observed state or from a child fragment result,
 * and both paths go through onLanguageSelected.
 */
package ai.moises.ui.mixerlyrics

import ai.moises.R
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.ClickedUnlockPaywallEvent
import ai.moises.analytics.ExceptionEvent
import ai.moises.analytics.PaywallHitEvent
import ai.moises.data.dao.ErrorStateBinding
import ai.moises.data.dao.SelectLanguageBinding
import ai.moises.data.model.LyricsLanguage
import ai.moises.data.model.PurchaseSource
import ai.moises.domain.lyricsprovider.LyricsEmptyState
import ai.moises.domain.lyricsprovider.LyricsLoadingState
import ai.moises.domain.lyricsprovider.LyricsSelectLanguageState
import ai.moises.domain.lyricsprovider.Success
import ai.moises.extension.observeWithLifecycle
import ai.moises.extension.registerFragmentResultListeners
import ai.moises.extension.setMargin
import ai.moises.scalaui.component.button.ScalaUIButton
import ai.moises.ui.MainActivity
import ai.moises.ui.MixerLyricsDelegate
import ai.moises.ui.chordsgrid.HiltFragmentBase
import ai.moises.ui.common.lyricsdisplay.LyricsDisplayView
import ai.moises.ui.common.paywalldialog.PaywallDialogLauncher
import ai.moises.ui.common.paywalldialog.PaywallModalType
import ai.moises.ui.common.paywalldialog.ViewModelFactory
import ai.moises.utils.ConnectivityError
import ai.moises.utils.messagedispatcher.MessageDispatcher
import ai.moises.utils.slowerprocessingdispatcher.PremiumGateDispatcher
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import com.faltenreich.skeletonlayout.SkeletonLayout
import javax.inject.Inject
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import ai.moises.databinding.FragmentMixerLyricsBinding
import panels.EmptyStateBinding
import panels.LyricsLinesBinding
import sections.LoadingStateBinding
import viewutil.ViewLookup

class MixerLyricsFragment : HiltFragmentBase(10) {
    /**
     * Set only in onCreateView, so any access before the view exists, or from updateBottomMargin
     * called too early, throws an uninitialized-property error.
     */
    lateinit var viewBinding: FragmentMixerLyricsBinding

    @Inject
    lateinit var viewModelFactory: MixerLyricsDelegate

    /**
     * Built lazily on first access through a factory that receives the injected delegate and the
     * task id from the arguments; the id is null when there are no arguments or the key is absent.
     */
    val viewModel: MixerLyricsViewModel by viewModels(
        factoryProducer = {
            ViewModelFactory(
                ViewModelFactory.KIND_MIXER_LYRICS_VIEW_MODEL,
                viewModelFactory,
                arguments?.getString("ARG_TASK_ID")
            )
        }
    )

    // This ViewModel tries to find an instance scoped to the parent of the parent fragment.
    // If the operation fails, it will not throw an exception, but it will be lazily null instead.
    val mixerScrollInteractionViewModel: MixerLyricsViewModel2? by lazy {
        // requireParentFragment throws when a level has no parent, and the catch turns that into
        // null; because the value is held by lazy, a null found on first access stays null for
        // this fragment instance.
        try {
            ViewModelProvider(requireParentFragment().requireParentFragment()).get<MixerLyricsViewModel2>()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Each key listed here must also have a branch in the result listener in onViewCreated, or its
     * results are ignored.
     */
    val resultKeys = arrayOf("LANGUAGE_RESULT")

    //region Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container and not attached, so the returned root is added to the
        // hierarchy by the fragment manager.
        val root = layoutInflater.inflate(R.layout.fragment_mixer_lyrics, null, false)

        // Binds the layout's views by hand, failing on the first required view that is missing
        val errorStateView = ViewLookup.findChild<View>(2131361956, root) ?: missingView(root, 2131361956)
        val errorStateLayout = errorStateView as ConstraintLayout
        // The results of these lookups are discarded; they run only so the layout is checked for
        // the child before any binding is built.
        ViewLookup.findChild(2131362513, errorStateView) as TextView? ?: missingView(errorStateView, 2131362513)
        ViewLookup.findChild(2131362517, errorStateView) as TextView? ?: missingView(errorStateView, 2131362517)
        val errorState = ErrorStateBinding(errorStateLayout, 16)

        val lyricsLinesView = ViewLookup.findChild<View>(2131362498, root) ?: missingView(root, 2131362498)
        val lyricsLinesSkeleton = ViewLookup.findChild(2131362516, lyricsLinesView) as SkeletonLayout?
            ?: missingView(lyricsLinesView, 2131362516)
        ViewLookup.findChild(2131363221, lyricsLinesView) as AppCompatTextView?
            ?: missingView(lyricsLinesView, 2131363221)
        // The skeleton is stored here and later cast back to SkeletonLayout in the state observer,
        // so it must stay a SkeletonLayout in the layout.
        val lyricsLines = LyricsLinesBinding(15, lyricsLinesView as ConstraintLayout, lyricsLinesSkeleton)

        val lyrics = ViewLookup.findChild(2131362512, root) as LyricsDisplayView?
            ?: missingView(root, 2131362512)

        val selectLanguageView = ViewLookup.findChild<View>(2131362901, root) ?: missingView(root, 2131362901)
        ViewLookup.findChild(2131361919, selectLanguageView) as AppCompatImageView?
            ?: missingView(selectLanguageView, 2131361919)
        ViewLookup.findChild(2131362900, selectLanguageView) as AppCompatTextView?
            ?: missingView(selectLanguageView, 2131362900)
        ViewLookup.findChild(2131362902, selectLanguageView) as ConstraintLayout?
            ?: missingView(selectLanguageView, 2131362902)
        val selectLanguageButton = ViewLookup.findChild(2131362903, selectLanguageView) as ScalaUIButton?
            ?: missingView(selectLanguageView, 2131362903)
        val selectLanguageScrollContainer = ViewLookup.findChild(2131362904, selectLanguageView) as ScrollView?
            ?: missingView(selectLanguageView, 2131362904)
        val cancelButton = ViewLookup.findChild(2131363137, selectLanguageView) as ScalaUIButton?
            ?: missingView(selectLanguageView, 2131363137)
        val selectLanguage = SelectLanguageBinding(
            selectLanguageView as ConstraintLayout,
            selectLanguageButton,
            selectLanguageScrollContainer,
            cancelButton,
            8
        )

        val emptyStateView = ViewLookup.findChild<View>(2131363012, root) ?: missingView(root, 2131363012)
        ViewLookup.findChild(2131362220, emptyStateView) as AppCompatTextView?
            ?: missingView(emptyStateView, 2131362220)
        val emptyStateSubtitle = ViewLookup.findChild(2131362223, emptyStateView) as AppCompatTextView?
            ?: missingView(emptyStateView, 2131362223)
        val emptyState = EmptyStateBinding(15, emptyStateView as ConstraintLayout, emptyStateSubtitle)

        val loadingStateView = ViewLookup.findChild<View>(2131363013, root) ?: missingView(root, 2131363013)
        ViewLookup.findChild(2131362309, loadingStateView) as AppCompatTextView?
            ?: missingView(loadingStateView, 2131362309)
        ViewLookup.findChild(2131362310, loadingStateView) as AppCompatTextView?
            ?: missingView(loadingStateView, 2131362310)
        ViewLookup.findChild(2131362655, loadingStateView) as AppCompatImageView?
            ?: missingView(loadingStateView, 2131362655)
        val loadingState = LoadingStateBinding(loadingStateView as ConstraintLayout, 17)

        val rootLayout = root as ConstraintLayout
        // Every field of this binding is used in onViewCreated, so it has to be fully assembled
        // before that callback runs.
        viewBinding = FragmentMixerLyricsBinding(
            rootLayout,
            errorState,
            lyricsLines,
            lyrics,
            selectLanguage,
            emptyState,
            loadingState,
            10
        )
        return rootLayout
    }

    override fun onPause() {
        // Stops the view model's coroutine work while paused
        viewModel.mixerOperatorScope.coroutineContext.cancelChildren()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Relaunched on every resume; because onPause cancels them first, a pause and resume cycle
        // leaves one pair of update jobs running rather than stacking copies.
        viewModel.mixerOperatorScope.launch(viewModel.mixerOperatorDispatcher) { viewModel.setupIsPlayingUpdate() }
        viewModel.mixerOperatorScope.launch(viewModel.mixerOperatorDispatcher) { viewModel.setupPlaybackPositionUpdate() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt returns 0 when the key is missing, so arguments without a margin still call
        // updateBottomMargin with 0.
        arguments?.let { updateBottomMargin(it.getInt("ARG_BOTTOM_MARGIN")) }

        viewModel.transcriptionProgressState.observe(viewLifecycleOwner) {
            onLanguageSelected(it)
        }

        viewModel.lyricsStatusState.observe(viewLifecycleOwner) {
            viewBinding.lyrics.setLyricsLines(it)
        }

        viewModel.isPlayingState.observe(viewLifecycleOwner) {
            viewBinding.lyrics.setFreeUserLimit(it)
        }

        viewModel.isNewPaywallState.observeWithLifecycle(viewLifecycleOwner) { isNewPaywall ->
            if (isNewPaywall && viewModel.shouldShowPaywall()) {
                PremiumGateDispatcher.showPremiumScreen(PurchaseSource.LyricsTranscriptionBanner)
                viewModel.onPaywallDisplayed(false)
            }
        }

        viewModel.lyricsLanguagesState.observe(viewLifecycleOwner) { lyricsState ->
            with(viewBinding) {
                // Each panel's visibility is derived from the single state value. For
                // LyricsSelectLanguageState, selectLanguage and errorState show and the rest hide.
                // For LyricsEmptyState, errorState and lyricsLines show, with the skeleton
                // placeholder on. For a Success with no lines and no limit, only emptyState shows.
                selectLanguage.root.isVisible = lyricsState == LyricsSelectLanguageState

                errorState.root.isVisible =
                    lyricsState == LyricsSelectLanguageState || lyricsState == LyricsEmptyState.INSTANCE

                (lyricsLines.lyricsLinesSkeleton as SkeletonLayout).apply {
                    if (lyricsState == LyricsEmptyState.INSTANCE) showSkeleton() else showOriginal()
                }
                lyricsLines.root.isVisible = lyricsState == LyricsEmptyState.INSTANCE

                loadingState.root.isVisible = lyricsState == LyricsLoadingState.INSTANCE

                emptyState.root.isVisible =
                    (lyricsState as? Success)?.lyricsResult?.let {
                        it.lyricsLines.isEmpty() && !it.isLyricsLimited
                    } ?: false

                // Any state other than Success resets the parent's scroll interaction to not
                // scrolling. This does nothing when that view model was not found.
                if (lyricsState !is Success) {
                    mixerScrollInteractionViewModel?.apply {
                        isUserScrolling = false
                        scrollState.value = MixerScrollState.StopDragging
                    }
                }
            }
        }

        viewBinding.lyrics.setOnUpgradeToPremiumClickListener {
            // Runs only while attached to an activity. Each click reports a paywall hit with
            // false, and the premium screen opens only when isNewPaywallState delivers true.
            activity?.let {
                viewModel.isNewPaywallState.observeWithLifecycle(viewLifecycleOwner) { isNewPaywall ->
                    if (isNewPaywall) {
                        PremiumGateDispatcher.showPremiumScreen(PurchaseSource.LyricsTranscriptionBanner)
                        AnalyticsManager.report(ClickedUnlockPaywallEvent(PurchaseSource.LyricsTranscriptionBanner))
                    }
                }
                AnalyticsManager.report(PaywallHitEvent(PurchaseSource.LyricsTranscriptionBanner, false))
            }
        }

        viewModel.playbackTimeState.observe(viewLifecycleOwner) { time ->
            viewBinding.lyrics.setCurrentTime(time)
        }

        viewModel.isSeekingState.observe(viewLifecycleOwner) { isSeeking ->
            viewBinding.lyrics.setTrackIsPaused(!isSeeking)
        }

        // The listener is given this fragment, so it can reach the view model and bindings while
        // the view exists.
        viewBinding.lyrics.lyricsDisplayListener = MixerLyricsListener(this)

        viewBinding.selectLanguage.selectLanguageButton.setOnClickListener {
            // Passes null as the language argument, leaving the choice to the view model.
            viewModel.transcribeLyrics(null)
        }

        viewBinding.selectLanguage.cancelButton.setOnClickListener {
            viewModel.clearLyrics()
        }

        viewModel.selectedLanguageState.observe(viewLifecycleOwner) { throwable ->
            val message = when (throwable) {
                is ConnectivityError -> {
                    AnalyticsManager.report(
                        ExceptionEvent("MixerLyricsFragment.submissionError", throwable)
                    )
                    R.string.error_network_connection
                }

                else -> R.string.error_generic
            }
            MessageDispatcher.attachView(message, null)
        }

        viewModel.isTranscribingState.observe(viewLifecycleOwner) { time ->
            viewBinding.lyrics.apply {
                // Auto-scroll is turned on before the time is set, so the display can follow the
                // new position straight away.
                setAutoScrollEnabled(true)
                setCurrentTime(time)
            }
        }

        viewModel.errorStateFlow.observe(viewLifecycleOwner) { throwable ->
            val message = when (throwable) {
                is ConnectivityError -> {
                    R.string.error_network_connection
                }

                else -> R.string.error_generic
            }
            MessageDispatcher.attachView(message, null)
        }

        viewModel.loadingState.observe(viewLifecycleOwner) {
            // When true, the paywall dialog is requested through showOnce on the child manager.
            // Its callback casts the host to MainActivity, so this fragment must be hosted there.
            // Afterwards the hit is reported with true and the view model's paywall controls are
            // marked locked and dismissed.
            if (it) {
                val purchaseSource = PurchaseSource.LyricsTranscriptionBanner
                PaywallDialogLauncher.showOnce(
                    childFragmentManager,
                    PaywallModalType.LyricsUpgradeToPremiumClicked,
                ) {
                    (requireActivity() as MainActivity).showPremiumScreen(purchaseSource)
                }
                AnalyticsManager.report(PaywallHitEvent(purchaseSource, true))
                viewModel.paywallControls.apply {
                    isLocked = true
                    isDismissed = true
                }
            }
        }

        // Results come from the child fragment manager. A missing object or one that is not a
        // LyricsLanguage becomes null, which onLanguageSelected ignores.
        registerFragmentResultListeners(childFragmentManager, resultKeys) { key, bundle ->
            when (key) {
                "LANGUAGE_RESULT" -> {
                    onLanguageSelected(
                        bundle.getParcelable<Parcelable>("LANGUAGE_REQUEST_OBJECT") as? LyricsLanguage
                    )
                }
            }
        }
    }
    //endregion

    private fun missingView(view: View, id: Int): Nothing {
        // Puts the resource name in the message so the failure names the missing view; the id must
        // exist in the resources for this lookup to succeed.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun updateBottomMargin(margin: Int) {
        // Below API 31, four views get a bottom margin, so 48 gives each a 48 px margin. From API
        // 31, the lyrics display uses its own setupBottomMargin, two views get padding instead,
        // and the lyricsLines root is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            viewBinding.lyrics.setMargin(bottom = margin)
            viewBinding.lyricsLines.root.setMargin(bottom = margin)
            viewBinding.selectLanguage.selectLanguageScrollContainer.setMargin(bottom = margin)
            viewBinding.emptyState.emptyStateSubtitle.setMargin(bottom = margin)
        } else {
            viewBinding.lyrics.setupBottomMargin(margin)
            viewBinding.selectLanguage.selectLanguageScrollContainer.updatePadding(bottom = margin)
            viewBinding.emptyState.emptyStateSubtitle.updatePadding(bottom = margin)
        }
    }

    fun onLanguageSelected(language: LyricsLanguage?) {
        // A null language leaves both the view model value and the button text unchanged;
        // otherwise the value is stored and its displayName shown on the button.
        language?.let {
            viewModel.lyricsLanguage.value = it
            viewBinding.selectLanguage.selectLanguageButton.text = it.displayName
        }
    }
}
