/*
 * Pairs a song section's status with whether sections are enabled.
 */
package ai.moises.ui.mixerhost

import ai.moises.domain.sectionprovider.SectionState

data class SongSectionState(val status: SectionState, val isEnabled: Boolean)
