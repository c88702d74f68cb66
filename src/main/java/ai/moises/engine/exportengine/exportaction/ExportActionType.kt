package ai.moises.engine.exportengine.exportaction

/**
 * What is done with an export's output: saved to the device or shared. Stored by name in an
 * ExportSubmission parcel.
 */
enum class ExportActionType {
    Save,
    Share
}
