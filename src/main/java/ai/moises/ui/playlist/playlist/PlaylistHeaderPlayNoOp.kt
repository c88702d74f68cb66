package ai.moises.ui.playlist.playlist

import kotlin.jvm.internal.Lambda

internal object PlaylistHeaderPlayNoOp : Lambda<Unit>(0), Function0<Unit> {

    /**
     * Does nothing when invoked, for callers that must pass a handler.
     */
    override fun invoke() = Unit
}
