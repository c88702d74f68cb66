/*
 * Shared semantics block for the screen that turns on test tags as resource ids.
 */
package ai.moises.ui.featureannouncement

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * Semantics block of the feature announcement screen.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal object FeatureAnnouncementScreenSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // When this is true, testTag values show up as resource ids to tools such as UI Automator.
        semantics.testTagsAsResourceId = true
    }
}
