package ai.moises.ui.mixerhost

import ai.moises.data.DownloadPhase
import ai.moises.data.DownloadState

/**
 * Indica se o banner de upload deve ser exibido: somente quando não é
 * preciso iniciar o processamento e o download não está em
 * [DownloadPhase.started].
 */
internal fun isUploadBannerVisible(
    shouldShowStartProcess: Boolean,
    downloadState: DownloadState
): Boolean {
    val downloadingOrFinished =
        downloadState != DownloadPhase.started
    // Example: false and any phase but started gives true; started always gives false.
    return !shouldShowStartProcess && downloadingOrFinished
}
