package ai.moises.utils

import ai.moises.ui.common.LabelFormatter

/** The mixer's label formatters under the names the track controls read. */
object LabelProviders {
    val volume: LabelFormatter get() = FileHelper.DEFAULT_FORMATTER
}
