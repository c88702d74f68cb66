/*
 * Holds one banner page as two string resource ids. It is parcelable, so a page list can be kept
 * in a Bundle.
 */
package ai.moises.ui.common.tutorialbanner

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class TutorialBannerData(
    @StringRes val title: Int,
    @StringRes val description: Int,
) : Parcelable
