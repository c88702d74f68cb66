/*
 * Reads the meter slider's default text size, in pixels, once at construction and keeps a mutable
 * current size that starts at that value.
 */
package ai.moises.utils

import ai.moises.R
import resources.ResourceProvider

class ResourceDimensions(resourceProvider: ResourceProvider) {
    val defaultDimension =
        resourceProvider.context.resources.getDimension(R.dimen.meter_slider_default_text_size)
    var currentDimension = defaultDimension
}
