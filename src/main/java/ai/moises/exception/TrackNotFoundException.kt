/*
 * Signals that no track matched a given role, and names that role in its message.
 */
package ai.moises.exception

import ai.moises.data.model.TrackRole

class TrackNotFoundException(trackRole: TrackRole) : Exception(
    "Could not find a track with the role `${trackRole.name}`"
)
