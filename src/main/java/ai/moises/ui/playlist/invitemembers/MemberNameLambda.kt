/*
 * Captures a name, a modifier, an access flag and two flag words for running MemberName again.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

// Restarts MemberName with the captured arguments on recomposition
internal class MemberNameLambda(
    private val name: String,
    private val modifier: Modifier,
    private val hasAccess: Boolean,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed flags get their lowest bit set by or 1 before updateChangedFlags, while
        // defaultFlags is forwarded as is.
        MemberName(name, modifier, hasAccess, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
