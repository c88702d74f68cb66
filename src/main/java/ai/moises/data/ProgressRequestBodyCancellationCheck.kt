package ai.moises.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

// Throws once the scope the upload runs in has been cancelled.
internal fun CoroutineScope.progressRequestBodyCancellationCheck(): () -> Unit = this::ensureActive
