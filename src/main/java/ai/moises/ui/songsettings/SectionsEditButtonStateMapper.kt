/*
 * Picks the access state for the edit-sections button. The given access is kept only for a
 * SectionSuccess whose section list is non-null and non-empty. Any other state falls back to
 * DefaultFeatureAccess.
 */
package ai.moises.ui.songsettings

import ai.moises.data.DefaultFeatureAccess
import ai.moises.data.FeatureAccess
import ai.moises.domain.sectionprovider.SectionState
import ai.moises.domain.sectionprovider.SectionSuccess

internal infix fun SectionState.withSectionEditButtonState(
    songSectionEditButtonState: FeatureAccess
): FeatureAccess = if (this is SectionSuccess && result?.sections.isNullOrEmpty().not()) {
        songSectionEditButtonState
    } else {
        DefaultFeatureAccess
    }
