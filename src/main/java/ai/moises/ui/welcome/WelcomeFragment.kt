/*
 * Hosts the Compose welcome screen in a dark ScalaTheme and sizes its layout by the host
 * activity's window width class. The video player belongs to the view model. The onVideo callback
 * hands VideoPlayerFactory a lambda that attaches that player to the supplied view, loads the raw
 * video by id and starts playback. onResume, onPause and onDestroy then play, pause and release
 * the same player. The two buttons do not navigate themselves: each posts an empty fragment result
 * under its own key for whatever listens on the found fragment manager.
 */
package ai.moises.ui.welcome

import ai.moises.extension.createComposeView
import ai.moises.extension.findFragmentManagerOrNull
import ai.moises.scalaui.compose.theme.ScalaTheme
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WelcomeFragment : ai.moises.ui.PlainHiltFragment() {

    private val viewModel by viewModels<WelcomeViewModel>()

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return createComposeView {
            ScalaTheme(
                darkTheme = true,
            ) {
                // This is computed from the host activity, so requireActivity throws if the
                // fragment is not attached while composing.
                val windowSizeClass = calculateWindowSizeClass(requireActivity())
                WelcomeScreen(
                    widthSizeClass = windowSizeClass.widthSizeClass,
                    onVideo = { context, scaleType ->
                        VideoPlayerFactory(scaleType) { videoPlayerView, videoId ->
                            videoPlayerView.setVideoPlayer(viewModel.videoPlayer)
                            // The player is attached to the new view before the video id is loaded
                            // and play is called.
                            viewModel.videoPlayer.setRawVideo(videoId)
                            viewModel.play()
                        }(context)
                    },
                    onPrimary = ::onGetStartedClick,
                    onSecondary = ::onLoginClick,
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.play()
    }

    override fun onPause() {
        super.onPause()
        viewModel.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.releasePlayer()
    }

    private fun onGetStartedClick() {
        // If no fragment manager is found, the click does nothing; the bundle is empty, so the
        // result key alone carries the meaning.
        findFragmentManagerOrNull()?.setFragmentResult("RESULT_START_ONBOARDING", bundleOf())
    }

    private fun onLoginClick() {
        findFragmentManagerOrNull()?.setFragmentResult("RESULT_START_LOGIN", bundleOf())
    }
}
