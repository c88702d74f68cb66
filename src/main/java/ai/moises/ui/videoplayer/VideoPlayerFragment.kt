/*
 * Shows a full-screen video under a title bar with a close button, built as a Compose view.
 * createContentView reads the title and URL from the fragment arguments under the companion keys.
 * It sends the title to MarqueeTitle in the top bar and the URL to VideoPlayerScreen in the body.
 * The close button calls the fragment's dismiss, and any argument that is missing or not a String
 * becomes an empty value.
 */
package ai.moises.ui.videoplayer

import ai.moises.extension.createComposeView
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.ui.basefullscreenfragment.BaseFullScreenFragment
import ai.moises.ui.recorder.CloseButton
import ai.moises.ui.recorder.MarqueeTitle
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class VideoPlayerFragment : BaseFullScreenFragment() {

    @OptIn(ExperimentalMaterial3Api::class)
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View = createComposeView {
        // Keeps one dismiss reference across recompositions, so CloseButton gets the same callback
        // each time.
        val onDismissCallback = remember { ::dismiss }
        // The safe cast means an absent key or a value of another type gives an empty title
        // instead of throwing.
        val title = remember { (arguments?.getSerializable(ARG_VIDEO_TITLE) as? String).orEmpty() }
        val videoUrl =
            remember { (arguments?.getSerializable(ARG_VIDEO_URL) as? String).orEmpty() }
        ScalaTheme {
            // Scaffold sizes paddingValues to the top bar, and the Column applies them so the
            // video is not drawn beneath it.
            Scaffold(topBar = {
                TopAppBar(
                    title = { MarqueeTitle(title = title, modifier = Modifier.padding(24.dp)) },
                    navigationIcon = {
                        CloseButton(
                            onDismiss = onDismissCallback,
                            visible = true
                        )
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = ScalaTheme.currentScalaColors.background
                    )
                )
            }) { paddingValues ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The URL is not validated here.
                    VideoPlayerScreen(videoUrl = videoUrl)
                }
            }
        }
    }

    /**
     * Callers put the title and URL into the arguments under these keys, both as String values.
     */
    companion object {
        const val ARG_VIDEO_TITLE = "ARG_VIDEO_TITLE"
        const val ARG_VIDEO_URL = "ARG_VIDEO_URL"
    }
}
