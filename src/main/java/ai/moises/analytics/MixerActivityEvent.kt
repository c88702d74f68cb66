/*
 * Builds analytics events for the mixer screen by filling the inherited bundle with event-specific
 * keys. One constructor describes a media export, one describes metronome activity, and one passes
 * a name and priority straight to the base class.
 */
package ai.moises.analytics

import ai.moises.data.model.AudioExtension
import ai.moises.data.model.MetronomeSignature
import ai.moises.engine.exportengine.exportaction.ExportActionNamed
import ai.moises.engine.exportengine.exportaction.ExportMediaType
import java.util.Locale

class MixerActivityEvent : AnalyticsEvent3 {

    constructor(
        taskId: String?,
        format: AudioExtension,
        exportAction: ExportActionNamed?,
        exportMediaType: ExportMediaType
    ) : super("media_exported", 5) {
        bundle.apply {
            putString("task_id", taskId)
            // The enum constant name is lowercased before it is stored, so a constant such as MP3
            // is sent as "mp3".
            putString("export_file", format.name.lowercase())
            // This is null when no export action is given.
            putString("stem_exported", exportAction?.name)
            putString("export_type", exportMediaType.value)
        }
    }

    /**
     * Metronome event. The status and bpm_change flags are stored as booleans, and the rest are
     * stored as strings.
     */
    constructor(
        status: Boolean,
        signature: MetronomeSignature,
        triggerSource: MixerEvent.MetronomeEvent.TriggerSource,
        bpmChange: Boolean
    ) : super("metronome_activity", 5) {
        bundle.apply {
            putBoolean("status", status)
            // Locale.US forces a dot as the decimal separator on every device. A value of 2.0
            // becomes "2.0x", and 0.75 is printed with one decimal as "0.8x".
            putString("subdivision", "${String.format(Locale.US, "%.1f", signature.value)}x")
            putBoolean("bpm_change", bpmChange)
            putString("source", triggerSource.value)
        }
    }

    /**
     * Creates an event with only a name and priority and leaves the bundle for the caller to fill.
     */
    constructor(name: String, priority: Int) : super(name, priority)
}
