/*
 * Builds the Boolean flow that drives the reset button. Without an operation id, it is the view
 * model's local-settings flow. With an id, it also watches that operation's selected sections
 * through a Room query. The two are combined so the flow emits true whenever either side is true.
 */
package ai.moises.ui.songsettings

import ai.moises.data.dao.SectionEntityQueryCallable
import ai.moises.data.database.impl.inmemory.database.InMemoryFlowAdapter
import ai.moises.data.repository.chordnotationrepository.ChordNotationFlow
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

internal suspend fun checkResetButtonStateFlow(viewModel: SongSettingsViewModel, operationId: String?): Flow<Boolean> =
    if (operationId == null) {
        // The ChordNotationFlow fallback is used only when the view model returns no flow.
        viewModel.isDefaultMixerStateOrChordNotationFlow() ?: ChordNotationFlow(false, 7)
    } else {
        val localSettingsChanged = viewModel.isDefaultMixerStateOrChordNotationFlow()
        // Selected sections of the operation, observed from the database
        val sectionDao = viewModel.sectionRepository.dataSource.localDataSource.sectionDao
        val query = RoomSQLiteQuery.acquire("SELECT * FROM section WHERE operationId LIKE ? AND isSelected = 1", 1)
        // Binds the id to the query's single declared argument.
        query.bindString(1, operationId)
        // Room re-runs the query and emits again whenever the section table is invalidated.
        val selectedSections = CoroutinesRoom.createFlow(
            sectionDao.db, false, arrayOf("section"), SectionEntityQueryCallable(sectionDao, query, 2)
        )
        combine(
            localSettingsChanged, InMemoryFlowAdapter(selectedSections, 3)
        ) { isChangedLocalSettings, isChangedSections ->
            isChangedLocalSettings orSectionsChanged isChangedSections
        }
    }
