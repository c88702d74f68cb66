package ai.moises.utils

import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

class LastCallMutex {

    private val mutex = Mutex()
    private var lastCallJob: Job? = null

}
