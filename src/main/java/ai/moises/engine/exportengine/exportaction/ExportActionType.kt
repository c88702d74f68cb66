package ai.moises.engine.exportengine.exportaction

import ai.moises.R

/**
 * What is done with an export's output: saved to the device or shared. Stored by name in an
 * ExportSubmission parcel.
 */
enum class ExportActionType(val title: Int) {
    Save(R.string.save_option_title),
    Share(R.string.export_option_title)
}
