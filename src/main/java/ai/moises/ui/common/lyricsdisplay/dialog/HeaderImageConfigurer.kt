/*
 * Sets the header image's drawable and view id, and marks the image as not important for
 * accessibility so screen readers skip it.
 */
package ai.moises.ui.common.lyricsdisplay.dialog

import ai.moises.R
import android.view.View
import dialogheader.DialogImageBuilder

internal object HeaderImageConfigurer : (DialogImageBuilder) -> Unit {
    override fun invoke(image: DialogImageBuilder) {
        with(image) {
            setImageResource(R.drawable.bg_pro_feature_max_projects_header)
            id = R.id.dialogLyricsLimitReachedImg
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }
}
