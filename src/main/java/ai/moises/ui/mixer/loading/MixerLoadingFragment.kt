/*
 * Shows a placeholder mixer screen while a task loads. It inflates a layout, checks that each
 * required child view exists and wraps them in a binding. After the view is created, the footer is
 * drawn in Compose from the view model's state flow, the player control is set to not playing, and
 * the view model's LiveData state drives the rest. An error closes the screen, a playable task
 * asks the main activity to open the mixer, a positive track count fills the track list with a
 * skeleton, and the title follows the song name. The back callback is added in onResume and
 * removed in onPause, so it is active only while the fragment is resumed.
 */
package ai.moises.ui.mixer.loading

import ai.moises.analytics.MixerEvent
import ai.moises.analytics.AnalyticsUtils
import ai.moises.analytics.MixerEvent.MediaInteractedEvent.MixerSource
import ai.moises.data.model.Task
import ai.moises.extension.FunctionWrapper
import ai.moises.extension.addBackCallback
import ai.moises.extension.createSkeletonConfig
import ai.moises.extension.getFragmentManagerOrNull
import ai.moises.extension.isLargeScreenComposable
import ai.moises.player.MoisesPlayerControl
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.ui.MainActivity
import ai.moises.ui.MixerLoadingDelegate
import ai.moises.ui.chordsgrid.HiltFragmentBase
import ai.moises.ui.common.AvoidWindowInsetsLayout
import ai.moises.ui.common.MarqueeTextView
import ai.moises.ui.common.TopBottomFadeRecyclerView
import ai.moises.ui.common.paywalldialog.ViewModelFactory
import ai.moises.ui.importurl.ViewClickDispatcher
import ai.moises.ui.mixerhost.footer.MixerFooter
import ai.moises.utils.messagedispatcher.MessageDispatcher
import app.ui.fragments.BackPressedCallback
import com.faltenreich.skeletonlayout.SkeletonConfig
import com.faltenreich.skeletonlayout.applySkeleton
import ai.moises.databinding.MixerLoadingBinding
import viewutil.ViewFinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels

@OptIn(ExperimentalComposeUiApi::class)
public class MixerLoadingFragment : HiltFragmentBase(9) {
    private lateinit var binding: MixerLoadingBinding
    /**
     * Built lazily on first access, with the Task stored under "ARG_TASK" in the arguments. The
     * non-null cast throws if there are no arguments or the key is absent, so the fragment must be
     * created with a Task.
     */
    public val viewModel: MixerLoadingViewModel by viewModels {
        ViewModelFactory(ViewModelFactory.KIND_MIXER_LOADING_VIEW_MODEL, viewModelFactory, arguments?.getParcelable<Task>("ARG_TASK") as Task)
    }
    /**
     * Must be assigned before viewModel is first read, because the factory lambda reads it and a
     * lateinit read before assignment throws.
     */
    public lateinit var viewModelFactory: MixerLoadingDelegate
    private val lifecycleObserver = BackPressedCallback(this, 9)

    /**
     * Looks up the required children in a fixed order and updates missingId before each lookup.
     * For example, if the back button is found but the next FrameLayout is not, missingId already
     * holds that FrameLayout's id when the exception is thrown. Both FrameLayouts and the second
     * image view are checked but not kept in the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(2131558523, container, false)
        // Id of the first required child view that could not be found
        var missingId = 2131361934
        val backButton = ViewFinder.findChildViewById(2131361934, view) as AppCompatImageView?
        if (backButton != null) {
            missingId = 2131362097
            if ((ViewFinder.findChildViewById(2131362097, view) as FrameLayout?) != null) {
                missingId = 2131362314
                val footer = ViewFinder.findChildViewById(2131362314, view) as ComposeView?
                if (footer != null) {
                    missingId = 2131362337
                    if ((ViewFinder.findChildViewById(2131362337, view) as FrameLayout?) != null) {
                        missingId = 2131362594
                        if ((ViewFinder.findChildViewById(2131362594, view) as AppCompatImageView?) != null) {
                            missingId = 2131362742
                            val playerControl = ViewFinder.findChildViewById(2131362742, view) as MoisesPlayerControl?
                            if (playerControl != null) {
                                missingId = 2131362972
                                val title = ViewFinder.findChildViewById(2131362972, view) as MarqueeTextView?
                                if (title != null) {
                                    missingId = 2131363136
                                    val tracksRecyclerView =
                                        ViewFinder.findChildViewById(2131363136, view) as TopBottomFadeRecyclerView?
                                    if (tracksRecyclerView != null) {
                                        // The inflated root must be an AvoidWindowInsetsLayout, or
                                        // this cast throws ClassCastException.
                                        val root = view as AvoidWindowInsetsLayout
                                        binding = MixerLoadingBinding(root, backButton, footer, playerControl, title, tracksRecyclerView, 5)
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onPause() {
        super.onPause()
        lifecycleObserver.remove()
    }

    override fun onResume() {
        super.onResume()
        addBackCallback(lifecycleObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.footer as ComposeView).setContent {
            ScalaTheme {
                val state = viewModel.stateFlow.collectAsState()
                // The footer buttons do nothing while the mixer is loading
                MixerFooter(
                    state.value.lyricsButton,
                    state.value.chordsButton,
                    state.value.sectionButton,
                    state.value.chordsMenuButton,
                    state.value.gridButton,
                    {},
                    {},
                    {},
                    {},
                    {},
                    {},
                    isLargeScreenComposable(LocalConfiguration.current, requireActivity()),
                    Modifier.semantics { testTagsAsResourceId = true },
                    state.value.isMenuOpened,
                )
            }
        }
        (binding.playerControl as MoisesPlayerControl).setIsPlaying(false)
        val backButton = binding.backButton as AppCompatImageView
        backButton.setOnClickListener(ViewClickDispatcher(2, backButton, this))
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, even if the
        // fragment itself lives on.
        viewModel.state.observe(viewLifecycleOwner, FunctionWrapper({ state ->
            if (state !is LoadingPageUiState) return@FunctionWrapper
            // An error takes priority. It shows a message, pops this screen and skips the rest of
            // the state.
            if (state.error != null) {
                MessageDispatcher.attachView(2132017659, null)
                popBackStackSafely(this)
                return@FunctionWrapper
            }
            // When a playable task is present, the main activity opens the mixer for it with the
            // Onboarding source.
            state.playableTask?.let {
                (activity as? MainActivity)?.openMixer(it, MixerSource.Onboarding, true)
            }
            // A count of zero or less leaves the list unchanged. A count of 4 shows a skeleton of
            // four placeholder rows, and the adapter read back from the list after applySkeleton
            // is assigned to it again.
            state.tracksCount.takeIf { it > 0 }?.let {
                (binding.tracksRecyclerView as TopBottomFadeRecyclerView).adapter =
                    SkeletonConfig.createSkeletonConfig(requireContext()).let { skeletonConfig ->
                        (binding.tracksRecyclerView as TopBottomFadeRecyclerView).applySkeleton(2131558692, it, skeletonConfig).run { showSkeleton(); binding.tracksRecyclerView.adapter }
                    }
            }
            (binding.title as MarqueeTextView).setText(state.songName)
        }, 7))
    }

    internal companion object {
        /**
         * Pops the back stack up to and including the entry named "MixerLoadingFragment". If no
         * fragment manager is found, nothing happens. Any exception is caught and logged rather
         * than rethrown.
         */
        fun popBackStackSafely(fragment: MixerLoadingFragment) {
            runCatching { fragment.getFragmentManagerOrNull()?.popBackStack("MixerLoadingFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE) }
                .exceptionOrNull()?.let { AnalyticsUtils.logThrowable("getInstance(...)", it) }
        }
    }
}
