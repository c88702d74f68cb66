/*
 * Holds the arguments of one TitleContainer call, which are twelve inputs plus two flag words and
 * defaultBits, and repeats that call on invoke in the same order.
 */
package ai.moises.ui.playlist.playlist

import android.graphics.RectF
import androidx.compose.runtime.j_2
import androidx.compose.ui.c_2
import androidx.compose.ui.q_2
import androidx.compose.ui.text.L_2
import kotlin.jvm.internal.Lambda

internal class TitleContainerLambda(
    private val title: String,
    private val ownerName: String,
    private val modifier: q_2,
    private val horizontalAlignment: c_2,
    private val verticalArrangement: androidx.compose.foundation.layout.j_2,
    private val titleStyle: L_2,
    private val textAlign: Int,
    private val onTitleDrawPositionChange: (RectF) -> Unit,
    private val endDateText: String,
    private val membersTitle: String,
    private val membersAvatars: List<MemberAvatarUiState>,
    private val onMembersClick: () -> Unit,
    private val changed: Int,
    private val changed1: Int,
    
    private val defaultBits: Int
) : Lambda<Unit>(2), Function2<j_2, Int, Unit> {

    override fun invoke(
        composer: j_2,
        changed: Int
    ) {
        // changed gets 1 or-ed in before c_2.b0, while changed1 goes in as it is; with 0x100 and
        // 0x100, b0 receives 0x101 and 0x100. invoke's own changed parameter shadows the field,
        // hence this.changed; changed1 has no such clash.
        TitleContainer(
            title,
            ownerName,
            modifier,
            horizontalAlignment,
            verticalArrangement,
            titleStyle,
            textAlign,
            onTitleDrawPositionChange,
            endDateText,
            membersTitle,
            membersAvatars,
            onMembersClick,
            composer,
            androidx.compose.runtime.c_2.b0(this.changed or 1),
            androidx.compose.runtime.c_2.b0(changed1),
            this.defaultBits
        )
    }
}
