/*
 * Seek bar that registers one internal change listener on the platform and keeps its own queue of
 * listeners, so setting a listener adds to the queue instead of replacing. A touch listener bound
 * to this bar is queued first. notifyAllListeners runs one action, such as the notifier classes,
 * over the queue in insertion order. Press and release swap in animated thumb drawables, start
 * them and update thumbState.
 */
package ai.moises.scalaui.component.slider

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.core.content.res.ResourcesCompat
import views.ViewSetup
import androidx.appcompat.widget.AppCompatSeekBar

class ScalaUISeekBar(
    context: Context,
    attrs: AttributeSet?
) : AppCompatSeekBar(
    context,
    attrs,
) {

    var thumbState = ThumbState.Idle
        private set

    /**
     * Kept in insertion order; duplicates are not filtered out.
     */
    private val listeners = ArrayDeque<OnSeekBarChangeListener>()

    /**
     * Wraps onThumbPressed for this bar in a single Runnable object, so the same instance can be
     * posted and later removed.
     */
    val thumbPressedRunnable = Runnable { onThumbPressed(this) }

    /**
     * Loaded on first press and then reused, so each press restarts the same drawable instance.
     */
    private val animatedThumbIdleToPressed by lazy {
        ResourcesCompat
            .getDrawable(
                resources,
                ai.moises.R.drawable.ic_thumb_idle_to_pressed,
                null
            )
    }

    private val animatedThumbPressedToIdle by lazy {
        ResourcesCompat
            .getDrawable(
                resources,
                ai.moises.R.drawable.ic_thumb_pressed_to_idle,
                null
            )
    }

    private val defaultThumb by lazy {
        ResourcesCompat
            .getDrawable(
                resources,
                ai.moises.R.drawable.ic_peak_meter_thumb,
                null
            )
    }

    init {
        // Goes to super, because the override below only queues listeners and would never reach
        // the platform.
        super.setOnSeekBarChangeListener(ScalaUISeekBarChangeListener(0, this))
        val touchListener = ScalaUISeekBarTouchListener(this)
        listeners.addLast(touchListener)
        splitTrack = false
        thumb = defaultThumb
        background = null
        ViewSetup.initialize(0, this)
    }

    override fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener?) {
        // A null listener is ignored rather than clearing the queue.
        listener?.let(listeners::addLast)
    }

    enum class ThumbState {
        Idle,
        Pressed
    }

    companion object {
        fun onThumbPressed(scalaUISeekBar: ScalaUISeekBar) {
            // start runs only if the resource loaded as an AnimatedVectorDrawable; otherwise the
            // thumb is swapped without animating.
            scalaUISeekBar.thumb = scalaUISeekBar.animatedThumbIdleToPressed
            (scalaUISeekBar.thumb as? AnimatedVectorDrawable)?.start()
            scalaUISeekBar.thumbState = ThumbState.Pressed
        }

        fun onThumbReleased(scalaUISeekBar: ScalaUISeekBar) {
            scalaUISeekBar.thumb = scalaUISeekBar.animatedThumbPressedToIdle
            (scalaUISeekBar.thumb as? AnimatedVectorDrawable)?.start()
            scalaUISeekBar.thumbState = ThumbState.Idle
        }

        fun notifyAllListeners(
            scalaUISeekBar: ScalaUISeekBar,
            action: (OnSeekBarChangeListener) -> Unit
        ) {
            // When the queue is empty this yields null and no action runs.
            val listenerDeque = scalaUISeekBar
                .listeners
                .takeIf { it.isNotEmpty() }

            listenerDeque?.forEach(action)
        }
    }
}
