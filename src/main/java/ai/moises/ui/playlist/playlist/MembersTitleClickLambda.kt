/*
 * Forwards each zero-argument call straight to the captured onMembersClick.
 */
package ai.moises.ui.playlist.playlist

import kotlin.jvm.internal.Lambda

internal class MembersTitleClickLambda(
    private val onMembersClick: () -> Unit
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() = onMembersClick()

}
