package app.queue

/**
 * A view animation's start or end action that captures nothing: every kind (1 starts the web
 * view title's fade-out, 3 ends the chords tooltip's fade-in) has no state to act on.
 */
class AnimationStartAction(val kind: Int) : Runnable {
    override fun run() {}
}
