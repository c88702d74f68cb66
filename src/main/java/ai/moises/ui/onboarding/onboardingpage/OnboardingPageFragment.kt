/*
 * Shows one onboarding page inside the parent onboarding pager: a video view whose height comes
 * from a fraction passed in the arguments, wired to the view model's video player. onViewCreated
 * copies the arguments into the view model and loads the page's raw video. onResume starts
 * playback and stamps the view-time tracker, and onPause pauses on a posted callback. While this
 * page is the pager's current one, it sends pageTime updates to the parent fragment manager as
 * fragment results, and it saves and restores the playback position.
 */
package ai.moises.ui.onboarding.onboardingpage

import ai.moises.databinding.FragmentOnboardingPageBinding
import ai.moises.ui.onboarding.OnboardingFragment
import ai.moises.ui.onboarding.OnboardingPage
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.doOnNextLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt

@AndroidEntryPoint
class OnboardingPageFragment : ai.moises.ui.PlainHiltFragment() {

    internal val viewModel: OnboardingPageViewModel by viewModels()

    internal lateinit var viewBinding: FragmentOnboardingPageBinding

    internal var savedPosition = 0L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The sized branch is taken only if the root has already been laid out with no layout
        // pending; otherwise the resize waits for the first layout. For example, playbackProgress
        // 0.5 and a measured height of 1200 give a video height of 600.
        return FragmentOnboardingPageBinding.inflate(inflater, container, false).also { binding ->
            viewBinding = binding
            with(binding.root) {
                if (isLaidOut && !isLayoutRequested) {
                    viewBinding.videoView.updateLayoutParams<ViewGroup.LayoutParams> {
                        height = (viewModel.playbackProgress * measuredHeight).roundToInt()
                    }
                } else {
                    // A freshly inflated root is normally not laid out yet. This callback then
                    // reads playbackProgress after onViewCreated has stored it from the arguments.
                    doOnNextLayout {
                        viewBinding.videoView.updateLayoutParams<ViewGroup.LayoutParams> {
                            height = (viewModel.playbackProgress * it.measuredHeight).roundToInt()
                        }
                    }
                }
            }
        }.root
    }

    override fun onDestroy() {
        super.onDestroy()
        OnboardingPageRunnable(this, 1).run()
    }

    override fun onPause() {
        super.onPause()
        // Posting defers the pause and tracker work until after onPause returns. If the view is
        // already gone, view is null and nothing is posted.
        view?.post {
            viewModel.videoPlayer.run {
                pause()
            }
            viewModel.onboardingPageViewTimeTracker.run {
                OnboardingPageRunnable(this@OnboardingPageFragment, 0).run()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.play()
        viewModel.onboardingPageViewTimeTracker.timestamp = System.currentTimeMillis()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // isCurrentPage is null when the parent is not an OnboardingFragment, so off-screen and
        // unparented pages save no position.
        if (isCurrentPage == true) {
            outState.putLong("position", viewModel.videoPlayer.currentPosition)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The 0.0 default is used when the key is absent; the block is skipped only when there are
        // no arguments.
        arguments?.getDouble("ARG_WINDOW_PERCENTAGE", 0.0)?.let {
            viewModel.playbackProgress = it
        }
        arguments?.getInt("ARG_INDEX", 0)?.let {
            viewModel.pageIndex = it
        }
        val page: OnboardingPage? = arguments?.getParcelable("ARG_ONBOARDING_PAGE")
        page?.run {
            viewModel.run {
                viewBinding.videoView.setVideoPlayer(videoPlayer)
                videoPlayer.setRawVideo(page.videoRawResId)
            }
        }
        // Pages that are not current ignore pageTime, so only the visible page drives the parent's
        // progress and paging.
        viewModel.pageTime.observe(viewLifecycleOwner) {
            if (isCurrentPage == true) {
                parentFragmentManager.setFragmentResult(
                    "RESULT_VIDEO_PROGRESS_PERCENTAGE",
                    bundleOf(
                        "RESULT_ARG_VIDEO_PROGRESS_PERCENTAGE" to it,
                        "RESULT_ARG_PAGE_INDEX" to viewModel.pageIndex
                    )
                )
                // The next-page result is sent only when pageTime equals exactly 1f, after the
                // progress result for that same value.
                if (it == 1f) {
                    parentFragmentManager.setFragmentResult(
                        "RESULT_NEXT_PAGE",
                        bundleOf()
                    )
                }
            }
        }
        viewBinding.root.setOnTouchListener(
            OnboardingPageTouchListener(this)
        )
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (isCurrentPage == true) {
            if (savedInstanceState != null) {
                // The position is the key written in onSaveInstanceState, falling back to 0 when
                // it is missing.
                val position = savedInstanceState.getLong("position", 0)
                viewModel.videoPlayer.runWhenReady {
                    viewModel.videoPlayer.seekTo(position)
                }
            }
        }
    }

    /**
     * @return whether the pager is showing this page
     */
    internal val isCurrentPage: Boolean?
        get() = (parentFragment as? OnboardingFragment)?.let {
            // Compares the parent view model's current index with the index this page read from
            // ARG_INDEX.
            it.viewModel.currentPageIndex == viewModel.pageIndex
        }
}
