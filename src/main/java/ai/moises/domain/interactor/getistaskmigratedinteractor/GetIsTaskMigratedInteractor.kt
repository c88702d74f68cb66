package ai.moises.domain.interactor.getistaskmigratedinteractor

import ai.moises.utils.AppFilesManager
import java.io.File

/**
 * A task's files are migrated once its directory holds no loose files: migration moves each track
 * into its operation's directory and deletes what is left. A task without a directory has nothing
 * to migrate.
 */
internal class GetIsTaskMigratedInteractor(private val filesManager: AppFilesManager) {
    operator fun invoke(taskId: String): Boolean {
        val taskDirectory = filesManager.musicDirectory?.let { File(it, taskId) } ?: return true
        return taskDirectory.listFiles()?.none(File::isFile) ?: true
    }
}
