/*
 * A placeholder section button that inflates its skeleton layout into itself and puts both
 * skeleton views into their loading state at once. It throws if the inflated layout lacks either
 * view.
 */
package ai.moises.scalaui.component.button.section

import ai.moises.scalaui.R
import ai.moises.scalaui.component.skeleton.ScalaUIClippedSkeletonLayout
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.faltenreich.skeletonlayout.SkeletonLayout

class ScalaUISectionLoadingButton(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.partial_section_loading_button, this, true)

        val numberSkeleton = findViewById<ScalaUIClippedSkeletonLayout>(R.id.partial_section_loading_button_number_skeleton)
        val mainSkeleton = findViewById<SkeletonLayout>(R.id.partial_section_loading_button_main_skeleton)

        if (numberSkeleton != null && mainSkeleton != null) {
            // Both skeletons start in their loading (skeleton) state.
            mainSkeleton.showSkeleton()
            numberSkeleton.showSkeleton()
        } else {
            // The number skeleton is checked first, so if both views are missing the error names
            // only the number skeleton's ID.
            val missingId = if (numberSkeleton == null) {
                R.id.partial_section_loading_button_number_skeleton
            } else {
                R.id.partial_section_loading_button_main_skeleton
            }
            // getResourceName turns the numeric ID into its full resource name for the message.
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(missingId)}")
        }
    }
}
