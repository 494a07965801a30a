/*
 * Draws the dial texture centred at (360, 512), turned by the engine bearing on each frame, and a
 * fixed line texture at (360, 232.361) with no rotation. loadBitmaps picks both textures once, in
 * the constructor, from one of three sets chosen by text mode, with Hangul checked first.
 */
package app.compass2;

import android.graphics.Color;
import android.util.Log;
import app.ui.GameRenderer;
import app.compass.text.Widget;
import app.render.SpriteRenderer;
import app.ui.texture.TextureManager;
import app.ui.texture.TextureManager.ClipTexture;

/**
 * Draws the dial, rotated by the bearing, and a fixed line above it.
 */
public class DivisionOverlay extends Widget {
    /**
     * Log tag for the branch messages in loadBitmaps.
     */
    public String tag = "UIMainDivision";
    public ClipTexture divisionBitmap = null;
    public ClipTexture lineBitmap = null;
    public float scale = 0.7179508f;
    /**
     * Loads textures during construction, so the text mode must be set on the engine by then.
     */
    public DivisionOverlay() {
        position.x = 359.0f;
        position.y = 511.0f;
        size.x = 2.0f;
        size.y = 2.0f;
        loadBitmaps();
    }

    @Override
    public void render(GameRenderer renderer) {
        float bearing = SpriteRenderer.engine.getBearing();
        // The dial turns with getBearing, passed as the rotation argument. The line below is
        // always drawn at rotation 0.
        drawClip(renderer,divisionBitmap,360.0f,512.0f,scale,scale,bearing,Color.WHITE);
        // The line uses its own scales, 0.723 by 0.7, not the scale field, so resizing the dial
        // leaves it unchanged.
        drawClip(renderer,lineBitmap,360.000f,232.361f,0.723f,0.7f,0.0f,Color.WHITE);
    }

    @Override
    public Widget hitTest(float x, float y) {
        return null;
    }

    @Override
    public boolean update(float elapsedTime) {
        return false;
    }

    public final void loadBitmaps() {
        TextureManager manager;
        ClipTexture division;
        if( SpriteRenderer.engine.isHangulTextMode()) {
            Log.d(tag, "is_hangul_text_mode");
            lineBitmap = SpriteRenderer.textureManager.getClipTexture("hr_line_2");
            manager = SpriteRenderer.textureManager;
            division = manager.getClipTexture("hr_division_23");
        } else if( SpriteRenderer.engine.isJapanTextMode() ) {
            Log.d(tag, "is_japan_text_mode");
            lineBitmap = SpriteRenderer.textureManager.getClipTexture("jr_line_2");
            manager = SpriteRenderer.textureManager;
            division = manager.getClipTexture("jr_division_23");
        } else {
            Log.d(tag, "else");
            lineBitmap = SpriteRenderer.textureManager.getClipTexture("r_line_2");
            // This branch sets divisionBitmap directly and returns early, so only the two other
            // branches reach the shared assignment after the if.
            divisionBitmap = SpriteRenderer.textureManager.getClipTexture("r_division_23");
            if( divisionBitmap == null ) {
                Log.d(tag,"m_division_bitmap null");
            }
            return;
        }
        divisionBitmap = division;
    }
}
