/*
 * Static helpers that wrap Android platform calls: RenderNode factories with fixed debug names, a
 * MediaSession factory, and vertical translation of a RecordingCanvas or RenderNode. RenderNode
 * and RecordingCanvas need API level 29 or higher.
 */
package ai.moises.ui.common;

import ai.moises.ui.MainApplication;

import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.media.session.MediaSession;

public abstract class RenderEffects {
   public static RenderNode createBlurNode() {
      return new RenderNode("blur");
   }

   public static RenderNode createContentNode() {
      return new RenderNode("content");
   }

   public static RenderNode createCroppedNode() {
      return new RenderNode("cropped");
   }

   public static RenderNode createEdgeEffectNode() {
      return new RenderNode("AndroidEdgeEffectOverscrollEffect");
   }

   public static MediaSession createMediaSession(MainApplication application) {
      // Session tag is fixed, and the null third argument passes no session info Bundle.
      return new MediaSession(application, "player_media_session", null);
   }

   public static void translateCanvas(RecordingCanvas canvas, float offsetY) {
      // X offset is always 0, so only vertical movement is applied.
      canvas.translate(0.0F, offsetY);
   }

   public static void applyTranslationY(RenderNode node, float translationY) {
      node.setTranslationY(translationY);
   }
}
