/*
 * Emits a song's selected sections while that song's setting flag is true, and an empty list
 * otherwise. A fresh section provider is created on each call, its status flow is reduced to the
 * sections in the Selected state, and that list is combined with the settings flow.
 */
package ai.moises.domain.interactor.getselectedsectionsinteractor

import ai.moises.data.model.SectionItem
import ai.moises.data.service.local.songsettings.StateServiceHolder
import ai.moises.domain.sectionprovider.SectionSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.transform
import app.state.MultiStateHolder

class GetSelectedSectionsInteractorImpl(
    private val songSectionsFactory: MultiStateHolder,
    private val songSettingsService: StateServiceHolder,
) {

    /**
     * A non-success status, a success with a null result, and a status flow that completes without
     * emitting all yield an empty list.
     */
    private suspend fun getSucceededSelectedSectionsFlow(songId: String): Flow<List<SectionItem>> {
        return songSectionsFactory.createSectionProvider()
            .getSectionStatus(songId)
            .transform { state ->
                if (state is SectionSuccess) {
                    val sections =
                        state.result?.sections?.filter { it.state == SectionItem.State.Selected }
                            ?: emptyList()
                    emit(sections)
                } else {
                    // Emitting here rather than skipping keeps the combined flow from waiting for
                    // a first success.
                    emit(emptyList())
                }
            }
            .onEmpty { emit(emptyList()) }
    }

    /**
     * combine emits only after both flows have emitted once, then re-evaluates whenever either
     * emits.
     */
    suspend operator fun invoke(songId: String): Flow<List<SectionItem>> =
        combine(
            songSettingsService.observeSongSections(songId),
            getSucceededSelectedSectionsFlow(songId)
        ) { shouldMergeSections, sections ->
            if (shouldMergeSections == true) {
                sections
            } else {
                emptyList()
            }
        }
}
