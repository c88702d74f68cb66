/*
 * Lets several listeners observe one seek bar. At construction, a forwarder takes the platform's
 * single listener slot. That forwarder replays each progress, start and stop callback to every
 * queued listener in the order they were added. Calls to setOnSeekBarChangeListener add to the
 * queue instead of replacing it, and nothing here removes listeners.
 */
package ai.moises.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

/**
 * A seek bar that supports multiple [SeekBar.OnSeekBarChangeListener] callbacks.
 *
 * Listeners passed to [setOnSeekBarChangeListener] are added to [onSeekBarChangeListeners].
 */
abstract class MultiListenerSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : androidx.appcompat.widget.AppCompatSeekBar(context, attrs, 0) {
    /**
     * This queue is shared by the public getter and the forwarder. Adding the same listener twice
     * registers it twice, so it gets each callback twice.
     */
    val listeners = ArrayDeque<SeekBar.OnSeekBarChangeListener>()

    val onSeekBarChangeListeners: ArrayDeque<SeekBar.OnSeekBarChangeListener>
        get() = listeners

    private fun dispatchToListeners(action: SeekBar.OnSeekBarChangeListener.() -> Unit) {
        // When the queue is empty, the callback does nothing.
        listeners.takeIf(List<*>::isNotEmpty)?.forEach(action)
    }

    override fun setOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener?) {
        // A null listener is ignored instead of clearing listeners, unlike the platform setter.
        if (listener != null) {
            listeners.add(listener)
        }
    }

    /**
     * This must call super, because the overridden setter only queues listeners and would never
     * install the forwarder on the platform.
     */
    init {
        // To avoid conflicts, all listeners are combined in a single OnSeekBarChangeListener.
        super.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    dispatchToListeners {
                        onProgressChanged(seekBar, progress, fromUser)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    dispatchToListeners {
                        onStartTrackingTouch(seekBar)
                    }
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    dispatchToListeners {
                        onStopTrackingTouch(seekBar)
                    }
                }
            }
        )
    }
}
