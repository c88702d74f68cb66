/*
 * Pairs library metadata with event JSON strings; only the metadata is kept as a property.
 */
package app.telemetry2

import com.rudderstack.android.ruddermetricsreporterandroid.LibraryMetadata

class MetadataPayload(
    val libraryMetadata: LibraryMetadata,
    eventsJson: ArrayList<String>
)
