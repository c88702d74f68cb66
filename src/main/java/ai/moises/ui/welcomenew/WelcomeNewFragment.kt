/*
 * Shows a Compose welcome screen whose intro video and two buttons are wired to this fragment and
 * its view model. When the screen creates its video view, the callback binds the view model's
 * player to it, loads the given raw video and starts playback. From then on, playback follows the
 * lifecycle: play on resume, pause on pause, release on destroy. Both buttons only post fragment
 * results with empty bundles, so navigation is left to whoever listens for those keys.
 */
package ai.moises.ui.welcomenew

import ai.moises.extension.createComposeView
import ai.moises.extension.getFragmentManagerOrNull
import ai.moises.extension.isLandscapeTablet
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.ui.common.VideoPlayerView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class WelcomeNewFragment : ai.moises.ui.PlainHiltFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the same instance and its player are kept across
     * configuration changes until the fragment is finally destroyed.
     */
    private val viewModel: WelcomeNewViewModel by viewModels()

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class, ExperimentalComposeUiApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createComposeView {
        ScalaTheme(
            true,
            content = {
                val windowSizeClass = calculateWindowSizeClass(activity = requireActivity())
                val isTablet = LocalConfiguration.current.isLandscapeTablet(activity = requireActivity())
                val applyNewsPlayerView: (VideoPlayerView, Int) -> Unit = { newsPlayerPlayerView, volume ->
                    viewModel.let { localVm ->
                        newsPlayerPlayerView.setVideoPlayer(localVm.videoPlayer)
                        // The Int the view factory passes is the raw video to load before play().
                        localVm.videoPlayer.setRawVideo(volume)
                        localVm.play()
                    }
                }

                WelcomeNewScreen(
                    widthSizeClass = windowSizeClass.widthSizeClass,
                    isLandscape = isTablet,
                    modifier = Modifier.semantics(mergeDescendants = false) { testTagsAsResourceId = true },
                    onVideoViewCreated = applyNewsPlayerView,
                    onGetStarted = ::onGetStartedClick,
                    onLogin = ::onLoginClick
                )
            }
        )
    }

    private fun onGetStartedClick() {
        // If no fragment manager is found, the click is dropped silently; listeners tell the two
        // buttons apart only by the result key.
        getFragmentManagerOrNull()?.setFragmentResult("RESULT_NEW_ONBOARDING_GET_STARTED", bundleOf())
    }

    private fun onLoginClick() {
        getFragmentManagerOrNull()?.setFragmentResult("RESULT_NEW_ONBOARDING_START_LOGIN", bundleOf())
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs after onPause has already paused the player, and only when the fragment itself
        // is destroyed, not when its view is torn down.
        viewModel.releasePlayer()
    }

    override fun onResume() {
        super.onResume()
        // The video view callback also calls play, so on first display playback can be requested
        // both there and here.
        viewModel.play()
    }

    override fun onPause() {
        super.onPause()
        viewModel.pause()
    }
}
