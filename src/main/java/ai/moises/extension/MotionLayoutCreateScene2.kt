package ai.moises.extension

import androidx.constraintlayout.widget.ConstraintSet
internal object MotionLayoutCreateScene2 : ((ConstraintSet) -> Unit) {
    /**
     * No-op scene step that receives the ConstraintSet argument and leaves it untouched.
     */
    override fun invoke(it: ConstraintSet) { }
}
