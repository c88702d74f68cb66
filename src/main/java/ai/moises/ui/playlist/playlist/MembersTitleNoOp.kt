/*
 * Shared zero-argument function that does nothing and returns Unit on each call.
 */
package ai.moises.ui.playlist.playlist

import kotlin.jvm.internal.Lambda

internal object MembersTitleNoOp : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() = Unit

}
