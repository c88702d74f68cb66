package ai.moises.ui.common

import ai.moises.databinding.ViewVolumeSelectorBinding
import ai.moises.extension.fadeIn
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import kotlin.math.roundToInt

/**
 * A rounded seek bar with a value balloon above the thumb and a helper text. [progress] runs from
 * 0 to [max]; VolumeSeekBarListener turns the bar's touches into [onProgressChanged] and
 * [onTouchStateChanged] calls, and ViewRunnable (kind 2) fades the helpers out after a touch.
 */
class VolumeSelector(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding: ViewVolumeSelectorBinding = ViewVolumeSelectorBinding.inflate(LayoutInflater.from(context), this)

    val max: Int = 100

    var progress: Int
        get() = (binding.seekBar.progress.toFloat() * max / binding.seekBar.max).roundToInt()
        set(value) {
            binding.seekBar.progress = (value.toFloat() / max * binding.seekBar.max).roundToInt()
        }

    var itemGravity: ProgressDrawable.ProgressGravity = ProgressDrawable.ProgressGravity.START
        set(value) {
            field = value
            binding.seekBar.setProgressGravity(value)
        }

    /** Values at which a touch change gives haptic feedback. */
    var hapticPoints: Collection<Float> = emptyList()

    var labelProvider: LabelFormatter? = null
        set(value) {
            field = value
            updateProgressUi(progress.toFloat())
        }

    var onProgressChanged: (Int) -> Unit = {}

    @JvmName("assignOnProgressChanged")
    fun setOnProgressChanged(listener: (Int) -> Unit) { onProgressChanged = listener }

    var onTouchStateChanged: (Boolean) -> Unit = {}

    /** Whether the balloon and helper text show while the bar is touched. */
    var autoShowHelpers: Boolean = true

    var lastKnownThumbPercent: Float = 0f

    var lastReportedProgressPercent: Float = 0f

    val fallbackAnimRunnable: Runnable = ViewRunnable(2, this)

    init {
        binding.seekBar.setOnSeekBarChangeListener(VolumeSeekBarListener(this))
    }

    /** Focus shows the balloon and helper text as a touch does; losing it fades them out. */
    fun setFocus(hasFocus: Boolean) {
        if (hasFocus) {
            binding.indicatorBalloon.fadeIn()
            binding.helperText.fadeIn()
        } else {
            post(fallbackAnimRunnable)
        }
    }

    /** Writes the value for [percent] (0 to 100) into the balloon and the helper text. */
    fun updateProgressUi(percent: Float) {
        val formatter = labelProvider
        binding.indicatorBalloon.text = formatter?.formatLabel(percent) ?: percent.roundToInt().toString()
        binding.helperText.text = formatter?.formatValue(percent) ?: percent.roundToInt().toString()
    }

    /** Keeps the balloon centred over the thumb at [percent] (0 to 100) of the track. */
    fun updateThumbPosition(percent: Float) {
        val seekBar = binding.seekBar
        val track = seekBar.width - seekBar.paddingStart - seekBar.paddingEnd
        val thumbX = seekBar.left + seekBar.paddingStart + track * percent / 100f
        binding.indicatorBalloon.translationX = thumbX - binding.indicatorBalloon.width / 2f
    }

    /** True while the user drags the bar (the seek bar is pressed during a drag). */
    val isTrackingTouch: Boolean get() = binding.seekBar.isPressed

    fun setHelperText(text: CharSequence?) { binding.helperText.text = text }

    /** Animates [progress] from its current value to [value] after [startDelay] ms. */
    fun animateProgress(value: Int, startDelay: Int) = setAnimatedProgress(value, startDelay = startDelay.toLong())

    fun setAnimatedProgress(value: Int, duration: Int = 300, startDelay: Long = 0L) {
        android.animation.ValueAnimator.ofInt(progress, value).apply {
            this.duration = duration.toLong()
            this.startDelay = startDelay
            addUpdateListener { progress = it.animatedValue as Int }
        }.start()
    }
}
