package ai.moises.ui.playlist.playlist

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

// Exposes the test tags of the content as resource ids.
@OptIn(ExperimentalComposeUiApi::class)
internal val UploadTaskSemantics: SemanticsPropertyReceiver.() -> Unit = { testTagsAsResourceId = true }
