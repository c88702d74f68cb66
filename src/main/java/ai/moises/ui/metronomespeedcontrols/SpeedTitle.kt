/*
 * Builds the displayed speed title for a bpm and a selected speed index, falling back to the off
 * text.
 */
package ai.moises.ui.metronomespeedcontrols

import ai.moises.R as MoisesRCore
import ai.moises.utils.SpeedTitles

// Uses the title of the first speed bound that is not below the selected speed
internal fun MetronomeSpeedControlsViewModel.speedTitle(bpm: Int?, index: Int?): String? =
    index?.let {
        // Returns null only when index is null; otherwise it returns a resource string.
        resourceProvider
            .getString(
                if (bpm == null) {
                    // A null bpm always gives the off text, whatever the index.
                    MoisesRCore.string.value_off
                } else {
                    // An index outside speedRange.speeds, or a speed above every key, gives off.
                    // For example, keys 0.5, 1.0 and 1.5 in map order with speed 0.75 pick the 1.0
                    // title.
                    speedRange.speeds.getOrNull(it)?.let { speed ->
                        SpeedTitles.map.keys
                            .firstOrNull { range -> range >= speed }
                            ?.let { range -> SpeedTitles.map[range] }
                            ?: MoisesRCore.string.value_off
                    } ?: MoisesRCore.string.value_off
                },
            ).toString()
    }
