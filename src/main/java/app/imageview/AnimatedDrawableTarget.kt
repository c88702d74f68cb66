/*
 * Shows the drawables from loading, placeholder and error callbacks in one ImageView. If the
 * drawable is Animatable, it runs it while the lifecycle is started and stops it otherwise.
 * onStart and onStop set a running flag, and every drawable change or lifecycle event applies that
 * flag to the current drawable.
 */
package app.imageview

import app.target.ImageTarget
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AnimatedDrawableTarget(val imageView: ImageView) : ImageTarget, DefaultLifecycleObserver, Target {
    /**
     * True only between onStart and onStop; it starts false, so a drawable set before onStart
     * stays stopped.
     */
    private var isRunning = false

    /**
     * Drawables that aren't Animatable are left alone.
     */
    private fun updateAnimation() {
        (imageView.drawable as? Animatable)
            ?.also { if (isRunning) it.start() else it.stop() }
    }


    private fun setDrawable(drawable: Drawable?) {
        (imageView.drawable as? Animatable)?.stop()
        imageView.setImageDrawable(drawable)
        updateAnimation()
    }

    override fun onSuccess(drawable: Drawable) {
        setDrawable(drawable)
    }

    override fun onError(drawable: Drawable?) {
        setDrawable(drawable)
    }

    /**
     * Two targets on the same ImageView are equal, and hashCode uses the view to stay consistent
     * with that.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is AnimatedDrawableTarget && imageView == other.imageView
    }

    override fun setPlaceholder(drawable: Drawable?) {
        setDrawable(drawable)
    }

    override fun getDrawable(): Drawable? {
        return imageView.drawable
    }

    override fun hashCode() = imageView.hashCode()

    override fun onStart(owner: LifecycleOwner) {
        isRunning = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        isRunning = false
        updateAnimation()
    }

}
