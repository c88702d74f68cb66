package app.constants5

/**
 * Holder of hidden strings. Each value equals its own field name, except where another line of the
 * code pins it (named beside the field).
 */
object OPbUFqVZ {
    const val Ftk = "Ftk"
    // MainApplication keys worker factories by worker class name; ExportMixWorker is the one
    // worker of ai.moises.service.worker that the other keys leave out
    const val bOCRkGGIz = "ai.moises.service.worker.ExportMixWorker"
    // MediaNotificationManager sends each ActionType name as the intent action; the rewind branch
    // is the one left for BACKWARD
    const val jfl = "BACKWARD"
    const val quFyPTpc = "push" // UpdateUserPreferencesMutation selects "activity { push email }"
}
