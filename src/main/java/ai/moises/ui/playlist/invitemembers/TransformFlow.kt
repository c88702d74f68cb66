package ai.moises.ui.playlist.invitemembers

import ai.moises.ui.playlist.playlist.PlaylistViewModel
import ai.moises.ui.playlist.playlist.UploadsStateCollector
import ai.moises.ui.songsettings.SectionIdFlowMapper
import ai.moises.ui.songsettings.SongSettingsViewModel
import ai.moises.ui.songslistheader.SongUploadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Collects upstream through the intermediate collector selected by kind, which then forwards to the downstream collector.
class TransformFlow(
    val upstream: Flow<Any?>,
    val target: Any?,
    val kind: Int
) : Flow<Any?> {
    /**
     * Each collect call builds a fresh intermediate collector around the given one.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // kind fixes the type target must have; a mismatched target throws ClassCastException when
        // collection starts. Any kind other than 0 or 1 takes the section-id branch.
        when (kind) {
            // Kind 0 stores each members list on InviteMembersViewModel.
            0 -> upstream.collect(SetlistMembersFlowCollector(collector, target as InviteMembersViewModel))
            @Suppress("UNCHECKED_CAST")
            1 -> upstream.collect(
                UploadsStateCollector(collector as FlowCollector<List<SongUploadState>>, target as PlaylistViewModel)
                    as FlowCollector<Any?>
            )
            else -> upstream.collect(SectionIdFlowMapper(collector, target as SongSettingsViewModel))
        }
    }
}
