/*
 * Blurs by recording the bitmap into a RenderNode that carries a blur RenderEffect, and draws that
 * node on hardware-accelerated canvases. Software canvases fall back to a MixerStateDAO that is
 * created lazily from the context. blurBitmap must run before blur, so the node already holds the
 * content and the radius.
 */
package blur.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RecordingCanvas;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;

import effect.RenderEffects;
import render.RenderNodes;

public final class RenderNodeBlurAlgorithm implements BlurAlgorithm {

    /**
     * Set by the BlurViewImpl constructor; it must be present before the first software blur.
     */
    public Context context;

    /**
     * The last recorded size, so the node is resized only when the bitmap dimensions change.
     */
    public int lastHeight;
    public int lastWidth;
    public final RenderNode renderNode = RenderNodes.create();
    /**
     * Updated on each blurBitmap call and reused by the software fallback.
     */
    public float blurRadius = 1f;

    public MixerStateDAO renderScriptBlur;

    @Override
    public void release() {
        renderNode.discardDisplayList();
        if (renderScriptBlur != null) {
            renderScriptBlur.release();
        }
    }

    @Override
    public Bitmap.Config getConfig() {
        return Bitmap.Config.ARGB_8888;
    }

    @Override
    public void blur(Canvas canvasToBlur, Bitmap originalBitmap) {
        if (canvasToBlur.isHardwareAccelerated()) {
            canvasToBlur.drawRenderNode(renderNode);
        } else {
            // Software canvas: blur with the fallback implementation
            if (renderScriptBlur == null) {
                renderScriptBlur = new MixerStateDAO(context);
            }
            // The fallback uses the radius from the last blurBitmap call, then draws the bitmap
            // with its paint.
            renderScriptBlur.blur(originalBitmap, blurRadius);
            canvasToBlur.drawBitmap(originalBitmap, 0, 0, (Paint) renderScriptBlur.paint);
        }
    }

    @Override
    public Bitmap blurBitmap(Bitmap image, float blurRadius) {
        this.blurRadius = blurRadius;

        if (image.getHeight() != lastHeight || image.getWidth() != lastWidth) {
            lastHeight = image.getHeight();
            lastWidth = image.getWidth();
            RenderNodes.setSize(renderNode, lastWidth, lastHeight);
        }
        RecordingCanvas canvas = renderNode.beginRecording();
        canvas.drawBitmap(image, 0, 0, null);
        renderNode.endRecording();
        // MIRROR tiling reflects the content at the edges instead of fading them to transparent.
        RenderEffect effect = RenderEffect.createBlurEffect(blurRadius, blurRadius, Shader.TileMode.MIRROR);
        RenderEffects.setRenderEffect(renderNode, effect);

        // The blur is held in the render node, not in the bitmap, so the same image is returned.
        return image;
    }
}
