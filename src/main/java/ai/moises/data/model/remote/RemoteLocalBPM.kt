/*
 * Holds an id, a time and a BPM, all private and mutable.
 */
package ai.moises.data.model.remote

import ai.moises.data.model.BPM

data class RemoteLocalBPM(
    private var id: Long,
    private var time: Long,
    private var bpm: BPM
) {

}
