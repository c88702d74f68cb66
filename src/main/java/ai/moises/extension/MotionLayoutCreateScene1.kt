package ai.moises.extension

import h3.q_2

internal object MotionLayoutCreateScene1 : ((q_2) -> Unit) {
    /**
     * No-op scene step that receives the q_2 argument and leaves it untouched.
     */
    override fun invoke(it: q_2) { }
}
