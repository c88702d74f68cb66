package ai.moises.extension

import ai.moises.data.model.SeparationOptionItem

/** Headers first, then the HiFi separations before the others; the order within each group stays. */
fun <T : SeparationOptionItem> List<T>.sortHiFiItems(): List<T> =
    sortedWith(compareBy(SortHiFiHeaderKey, SortHiFiTracksKey))
