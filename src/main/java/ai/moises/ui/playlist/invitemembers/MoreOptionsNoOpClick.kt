/*
 * Click handler with no arguments whose invocation has no effect.
 */
package ai.moises.ui.playlist.invitemembers

import kotlin.jvm.internal.Lambda

internal object MoreOptionsNoOpClick : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
    }
}
