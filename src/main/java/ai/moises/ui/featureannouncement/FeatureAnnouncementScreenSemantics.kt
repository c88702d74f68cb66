package ai.moises.ui.featureannouncement

import androidx.compose.ui.semantics.u
import androidx.compose.ui.semantics.w

/**
 * Semantics block of the feature announcement screen.
 */
internal object FeatureAnnouncementScreenSemantics : (w) -> Unit {
    /**
     * Holds no state, so a single object can serve every semantics block it is passed to.
     */
    override fun invoke(semantics: w) {
        u.a(semantics)
    }
}
