package ai.moises.exception

import ai.moises.data.model.operations.BeatChordsOperation

class BeatsChordsNotFoundException(val operation: BeatChordsOperation) :
    Exception("Beats and chords not found for operation ${operation.id}.")
