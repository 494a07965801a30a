package app.render;

import android.opengl.GLES10;

import render.texture.TextureRenderer;
import app.ui.GameRenderer;
import app.compass.GameEngine;
import app.ui.texture.DefaultTextureManager;
import app.ui.texture.TextureManager;

/**
 * Small reusable drawing helper for compass actors.
 */
public class SpriteRenderer {

   public static DefaultTextureManager textureManager = null;
   public static GameEngine engine = null;

   /**
    * Draws a texture region centred at a point in layout units, rotated by rotationDeg about that
    * centre and tinted by color. Both GL matrix stacks and the current colour are restored before
    * returning.
    */
   public void drawClip(
           final GameRenderer renderer,
           final TextureManager.ClipTexture texture,
           final float centerX,
           final float centerY,
           final float width,
           final float height,
           final float rotationDeg,
           final int color
   ) {
      float tx = texture.texX;
      float ty = texture.texY;
      float sx = texture.texScaleX;
      float sy = texture.texScaleY;

      // The texture matrix maps the unit quad onto the sub-rectangle of the atlas.
      GLES10.glMatrixMode(GLES10.GL_TEXTURE);
      GLES10.glPushMatrix();
      GLES10.glTranslatef(tx, ty, 0);
      GLES10.glScalef(sx, sy, 1);

      GLES10.glMatrixMode(GLES10.GL_MODELVIEW);
      GLES10.glPushMatrix();
      // GL applies these transforms last to first: the quad is scaled to texture size, centred on
      // the origin, scaled to the requested size, rotated, then moved to screen position.
      GLES10.glTranslatef(engine.offsetX + engine.uiScale * centerX, engine.offsetY + engine.scale * centerY, 0);
      GLES10.glRotatef(rotationDeg, 0, 0, 1);
      GLES10.glScalef(engine.uiScale * width, engine.scale * height, 1);
      GLES10.glTranslatef(-0.5f * texture.width, -0.5f * texture.height, 0);
      GLES10.glScalef(texture.width, texture.height, 1);

      final TextureRenderer.TextureInfo tex = texture.texture;
      GLES10.glColor4f(TextureRenderer.red(color), TextureRenderer.green(color), TextureRenderer.blue(color), TextureRenderer.alpha(color));
      GLES10.glBindTexture(GLES10.GL_TEXTURE_2D, tex.textureId);

      renderer.quad.draw(renderer.gl);

      // Resets the tint to white so later draws are not coloured by this sprite.
      GLES10.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
      GLES10.glPopMatrix();

      GLES10.glMatrixMode(GLES10.GL_TEXTURE);
      GLES10.glPopMatrix();
      GLES10.glMatrixMode(GLES10.GL_MODELVIEW);
   }

   /**
    * What the widgets read of the engine: the text set, the smoothed bearing and the true heading
    * view's settings.
    */
   public static class CompassState {
      public static final CompassState state = new CompassState();

      /**
       * Set while the level is shown: the heading readout then sits at the top and the true
       * heading view beside it.
       */
      public boolean wide = true;

      public static boolean isHrLayout() {
         return engine.isHangulTextMode();
      }

      public static boolean isJrLayout() {
         return engine.isJapanTextMode();
      }

      public static float getBearing() {
         return engine.getBearing();
      }

      /**
       * The true heading view is shown while "use location" is on.
       */
      public static boolean isEnabled() {
         return engine.flags.useLocation;
      }

      /**
       * The offset that the true heading adds to the bearing: the magnetic declination at the
       * device's last fix, 0 before any fix.
       */
      public static float getDeclination() {
         return engine.declination;
      }
   }
}
