/*
 * Formats a time with formatMinutesSecondsCentis and stores it as the UI's currentTime, retrying
 * compare-and-set until no concurrent writer interferes.
 */
package ai.moises.ui.recorder

import ai.moises.extension.formatMinutesSecondsCentis

class TimeCollector(private val viewModel: RecorderViewModel) {
    suspend fun collect(l1: Long) {
        while (true) {
            val value = viewModel.uiState.value
            val update = value.copy(
                currentTime = l1.formatMinutesSecondsCentis()
            )
            if (viewModel._uiState.compareAndSet(value, update)) break
        }
    }
}
