package ai.moises.extension

import ai.moises.data.model.SeparationOptionItem

/** Headers first, then the HiFi separations before the others; the order within each group stays. */
fun List<SeparationOptionItem>.sortHiFiItems(): List<SeparationOptionItem> =
    sortedWith(compareBy(SortHiFiHeaderKey, SortHiFiTracksKey))
