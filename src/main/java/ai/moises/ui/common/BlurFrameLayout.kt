/*
 * Draws its children with a blurred band along the bottom edge. This happens only on Android S or
 * later, with a hardware-accelerated canvas, and while isBlurred is true; otherwise children draw
 * normally. The children are recorded once into a content render node. Two more nodes replay that
 * recording: one unblurred over the top part and one blurred over the bottom blurHeight pixels.
 */
package ai.moises.ui.common

import app.accessibility.AttributeApplier
import android.content.Context
import android.graphics.Canvas
import android.graphics.RenderNode
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout
import effects.blurEffect

class BlurFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    @set:JvmName("setIsBlurred")
    var isBlurred: Boolean = false
        set(value) {
            field = value
            // Changes made while detached are not invalidated and appear at the next draw.
            if (isAttachedToWindow) {
                invalidate()
            }
        }

    /**
     * Null means the whole height is blurred.
     */
    var blurHeight: Int? = null

    /**
     * Render nodes exist only from Android S, so on older versions these are null and the ?.let
     * blocks are skipped.
     */
    private val contentRenderNode by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) RenderNode(null) else null
    }

    private val noBlurRenderNode by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) RenderNode(null) else null
    }

    private val blurRenderNode by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) RenderNode(null) else null
    }

    init {
        AttributeApplier(10, this).applyAttributeSet(attrs)
    }

    fun setBlurHeight(blurHeight: Int) {
        if (this.blurHeight == null || blurHeight != this.blurHeight) {
            // No invalidate here, so a new height shows only at the next draw.
            this.blurHeight = blurHeight
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && isBlurred && canvas.isHardwareAccelerated) {
            // For example, height 1000 and blurHeight 300 give an unblurred node over the top 700
            // pixels and a 300-pixel blurred node moved down to y = 700.
            val currentBlurHeight = blurHeight ?: height
            contentRenderNode?.let { contentRenderNode ->
                contentRenderNode.setPosition(0, 0, width, height)
                val contentCanvas = contentRenderNode.beginRecording()
                // The children are recorded once and replayed by both nodes, so they draw a single
                // time per frame.
                super.dispatchDraw(contentCanvas)
                contentRenderNode.endRecording()

                val noBlurHeight = height - currentBlurHeight
                noBlurRenderNode?.let { noBlurRenderNode ->
                    noBlurRenderNode.setPosition(0, 0, width, noBlurHeight)
                    val noBlurRenderNodeCanvas = noBlurRenderNode.beginRecording()
                    noBlurRenderNodeCanvas.drawRenderNode(contentRenderNode)
                    noBlurRenderNode.endRecording()
                    canvas.drawRenderNode(noBlurRenderNode)
                }

                val blurHeightOffset = height.toFloat() - currentBlurHeight
                blurRenderNode?.let { blurRenderNode ->
                    blurRenderNode.setRenderEffect(blurEffect(Shader.TileMode.MIRROR))
                    blurRenderNode.setPosition(0, 0, width, currentBlurHeight)

                    blurRenderNode.setTranslationY(blurHeightOffset)

                    val blurCanvas = blurRenderNode.beginRecording()
                    // The inverse translation shifts the content up by the offset, so the blur
                    // node receives the content's bottom band instead of its top.
                    blurCanvas.translate(0F, -blurHeightOffset)
                    blurCanvas.drawRenderNode(contentRenderNode)
                    blurRenderNode.endRecording()
                    canvas.drawRenderNode(blurRenderNode)
                }
            }

        } else {
            // The fallback draws normally, with no blur.
            super.dispatchDraw(canvas)
        }
    }
}
