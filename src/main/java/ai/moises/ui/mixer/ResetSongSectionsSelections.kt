package ai.moises.ui.mixer

import ai.moises.data.dao.ChordsDaoImpl
import androidx.room.withTransaction
import app.data.repository.DaoRepository

internal suspend fun MixerViewModel.resetSongSectionsSelections() {
    val taskId = playableTask?.taskId ?: return
    (sectionLocalService.sectionRepository.daoRepository as DaoRepository)
        .dao
        .let {
            it as ChordsDaoImpl
        }
        .let { dao ->
            dao.database.withTransaction {
                // Runs inside a Room transaction, so the selection reset for this task commits as
                // one unit.
                dao.resetSongSectionsSelections(taskId)
            }
        }
}
